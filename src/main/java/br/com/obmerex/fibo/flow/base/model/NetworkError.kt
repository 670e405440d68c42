/*
 * Gson maps the JSON fields status, detail and message onto these nullable properties, each null
 * when absent.
 */
package br.com.obmerex.fibo.flow.base.model

import com.google.gson.annotations.SerializedName

data class NetworkError(
    @SerializedName("status")
    var code: Int? = null,
    @SerializedName("detail")
    var messageId: String? = null,
    // Contains error default message
    @SerializedName("message")
    var defaultMessage: String? = null
)
