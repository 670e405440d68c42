/*
 * Holds the same name, type and value strings as StepTypeCustomField, but without Gson @Expose
 * marks.
 */
package br.com.fenrerio.fibo.model.api

data class StepTypeCustomFieldEntity(
    var name: String? = null,
    var type: String? = null,
    var value: String? = null
)
