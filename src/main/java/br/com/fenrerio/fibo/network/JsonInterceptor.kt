/*
 * Adds an Accept header asking for JSON to every request. It then rewrites any 204 No Content
 * response as a 200 with an empty body. Callers therefore see a success status with a body instead
 * of no content.
 */
package br.com.fenrerio.fibo.network

import java.io.IOException
import java.net.HttpURLConnection

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

@Singleton
class JsonInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder()
            .addHeader("Accept", "application/json")
            .build()
        val response: Response = chain.proceed(request)

        return convert204To200(response)
    }

    private fun convert204To200(response: Response): Response {
        var newResponse = response
        // Every other status code, errors included, passes through unchanged.
        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            newResponse = response.newBuilder().body(ResponseBody.create(null, ""))
                .code(HttpURLConnection.HTTP_OK).build()
        }
        return newResponse
    }
}
