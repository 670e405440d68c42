/*
 * Carries a custom field's name, type and value as nullable strings exposed to Gson.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class StepTypeCustomField(
    @Expose var name: String? = null,
    @Expose var type: String? = null,
    @Expose var value: String? = null
)
