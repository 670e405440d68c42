/*
 * Holds a user type's id and name for Gson, plus an unexposed localId that defaults to 0.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class UserType(
    @Expose var _id: String? = null,
    @Expose var name: String? = null,
    var localId: Int = 0
)
