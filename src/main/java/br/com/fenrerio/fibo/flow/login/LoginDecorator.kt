/*
 * Mutable view-state flags for the login screens; every flag defaults to false, so nothing is
 * shown.
 */
package br.com.fenrerio.fibo.flow.login

data class LoginDecorator(
    var showLoginError: Boolean = false,
    var showRecoverPasswordError: Boolean = false,
    var changePasswordButtonIsEnable: Boolean = false,
    var showLoginQrCodeError: Boolean = false,
    var showLoading: Boolean = false
)
