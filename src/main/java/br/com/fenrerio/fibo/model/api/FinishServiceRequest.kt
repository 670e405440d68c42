package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

/**
 * Representa o corpo da requisição para finalizar um serviço
 *
 * @property workerId O id do trabalhador
 *
 */
data class FinishServiceRequest(
        @Expose var workerId: String? = null
)
