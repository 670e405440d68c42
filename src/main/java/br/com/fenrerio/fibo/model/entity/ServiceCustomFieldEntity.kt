/*
 * Named custom service field; being a data class, equality compares name, placeholder and value.
 */
package br.com.fenrerio.fibo.model.entity

data class ServiceCustomFieldEntity(
        var name: String? = null,
        var placeholder: String? = null,
        var value: String? = null
)
