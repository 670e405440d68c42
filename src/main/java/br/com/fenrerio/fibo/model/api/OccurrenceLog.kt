/*
 * A comment logged against an occurrence by a user; localId lacks @Expose, so a Gson set to
 * require that annotation skips it.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class OccurrenceLog(

    @Expose
    var _id: String? = null,
    @Expose
    var occurrenceId: String? = null,
    @Expose
    var userId: String? = null,
    @Expose
    var comment: String? = null,

    var localId: Int = 0
)
