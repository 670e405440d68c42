/*
 * Holds error display state and maps HTTP status codes to string resources.
 */
package br.com.obmerex.fibo.flow.base.model

import br.com.fenrerio.fibo.R

data class ErrorDecorator(
    var isErrorVisible: Boolean = false,
    var message: Int = R.string.error_unexpected,
    var localMessage: String = ""
) {

    fun messageByHttpCode(code: Int?): Int {
        var errorString = R.string.error_unexpected

        // Null and unlisted codes, such as 502, keep error_unexpected, while 400 and 413 share
        // error_bad_request. The result is returned and the message field is left unchanged.
        when (code) {
            // region Client Errors
            400 -> errorString = R.string.error_bad_request
            401 -> errorString = R.string.error_authentication
            403 -> errorString = R.string.error_not_authorized
            404 -> errorString = R.string.error_not_found
            413 -> errorString = R.string.error_bad_request
            // endregion Client Errors

            // region Server Errors
            500 -> errorString = R.string.error_internal
            // endregion Server Errors
        }

        return errorString
    }
}
