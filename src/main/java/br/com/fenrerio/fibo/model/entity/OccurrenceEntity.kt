/*
 * Occurrence record whose fields other than id have no defaults, so callers must pass each one,
 * even if null.
 */
package br.com.fenrerio.fibo.model.entity

import br.com.fenrerio.fibo.model.api.TagType

open class OccurrenceEntity (
        var id: Int = 0,
        var images: List<String>?,
        var audios: List<String>?,
        var tagType: TagType?,
        var tagCode: String?,
        var description: String?,
        var date: String?,
        var userId: String?
)
