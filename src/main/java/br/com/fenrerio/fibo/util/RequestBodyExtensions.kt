/*
 * Wraps a plain string as a text/plain OkHttp request body.
 */
package br.com.fenrerio.fibo.util

import okhttp3.MediaType
import okhttp3.RequestBody

object RequestBodyExtensions {

    fun createText(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), value)

    }
}
