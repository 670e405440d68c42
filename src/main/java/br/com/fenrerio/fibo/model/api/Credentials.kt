package br.com.fenrerio.fibo.model.api

/**
 * Representa as credenciais utilizadas pelo funcionário para autenticar-se
 *
 * @property username O nome do usuário (geralmente uma matrícula ou cpf)
 * @property password A senha do usuário
 * @property qrCode O código usado para leitura do qrcode
 *
 */
data class Credentials(
        var username: String? = null,
        var password: String? = null,
        var qrCode: String? = null
)
