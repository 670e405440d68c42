/*
 * Gson-exposed name, placeholder and value of one custom field in a Service's customFields list.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class ServiceCustomField(
    @Expose
    var name: String? = null,
    @Expose
    var placeholder: String? = null,
    @Expose
    var value: String? = null
)
