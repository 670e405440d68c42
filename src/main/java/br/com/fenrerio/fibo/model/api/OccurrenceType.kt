/*
 * Names and describes a kind of occurrence; localId lacks @Expose, so a Gson limited to exposed
 * fields ignores it.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class OccurrenceType(

        @Expose
        var _id: String? = null,
        @Expose
        var name: String? = null,
        @Expose
        var description: String? = null,

        var localId: Int = 0
)
