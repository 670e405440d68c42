/*
 * Flags the change-password activity turns into view visibility and field errors.
 */
package br.com.fenrerio.fibo.flow.login

data class ChangePasswordDecorator(
    var showNextSteps: Boolean = false,
    var showFinishScreen: Boolean = false,
    var showPasswordError: Boolean = false,
    var showCurrentPassError: Boolean = false
)
