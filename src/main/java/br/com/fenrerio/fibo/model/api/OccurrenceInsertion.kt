/*
 * Carries the data for inserting an occurrence; each property is nullable and defaults to null, so
 * any may be omitted.
 */
package br.com.fenrerio.fibo.model.api

data class OccurrenceInsertion(
        var images: List<String>? = null,
        var audios: List<String>? = null,
        var description: String? = null,
        var date: String? = null,
        var userId: String? = null,
        var tagType: TagType? = null,
        var tagCode: String? = null
)
