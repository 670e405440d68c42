/*
 * Holds the recovery screen's state, where each flag drives its own branch of the activity's
 * updateUi.
 */
package br.com.fenrerio.fibo.flow.login

data class RecoverPasswordDecorator (
        var userToken: String = "",
        var showNextSteps: Boolean = false,
        var recoverSuccess: Boolean = false,
        var showCredentialsError: Boolean = false,
        var showPasswordError: Boolean = false
)
