/*
 * Gson model of a user from the API. Every field except localId carries @Expose, which a Gson
 * built to require that annotation uses to choose what it reads and writes. All fields default to
 * null, except localId, which defaults to 0.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class User(
    @Expose var _id: String? = null,
    @Expose var firstName: String? = null,
    @Expose var lastName: String? = null,
    @Expose var cpf: String? = null,
    @Expose var registration: String? = null,
    @Expose var createdAt: String? = null,
    @Expose var updatedAt: String? = null,
    @Expose var imageUrl: String? = null,
    @Expose var password: String? = null,
    @Expose var token: String? = null,
    var localId: Int = 0
) {

    companion object {
        /**
         * Sample operator for the mock flavour.
         */
        fun mock() = User(
            _id = null,
            firstName = "Operador",
            lastName = "Teste",
            registration = "F0001",
            token = "mock"
        )
    }
}
