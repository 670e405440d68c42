/*
 * Gson-mapped log entry linking a service and a user by id, with a date and a comment; localId has
 * no @Expose.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class ServiceLog(
    @Expose
    var _id: String? = null,
    @Expose
    var serviceId: String? = null,
    @Expose
    var userId: String? = null,
    @Expose
    var date: String? = null,
    @Expose
    var comment: String? = null,
    // Service Log local id field
    var localId: Int = 0
)
