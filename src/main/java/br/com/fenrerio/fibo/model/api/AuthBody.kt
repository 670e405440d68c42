package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

/**
 * Representa o corpo da requisição de autenticação
 *
 * @property cpf O cpf do usuário
 * @property password A senha do usuário
 * @property qrCode O código usado para leitura do qrcode
 * @property registration A matrícula do usuário
 *
 */
data class AuthBody(
        @Expose var cpf: String? = null,
        @Expose var password: String? = null,
        @Expose var qrCode: String? = null,
        @Expose var registration: String? = null
)
