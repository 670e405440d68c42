/*
 * Holds mutable flags for keyboard, loading and dialog display, all false by default.
 */
package br.com.obmerex.fibo.flow.base.model

data class GeneralDecorator(
    var hideKeyboard: Boolean = false,
    var isLoading: Boolean = false,
    var showDoneDialog: Boolean = false,
    var showMultipleChoiceDialog: Boolean = false
)
