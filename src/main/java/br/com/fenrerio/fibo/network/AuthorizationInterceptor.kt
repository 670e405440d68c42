/*
 * Adds a bearer token from stored preferences to every request whose encoded path does not contain
 * the auth path. The token is reread on each such request and stored in the token field.
 * addAuthorizationHeader reads that field, so it has to be set first.
 */
package br.com.fenrerio.fibo.network

import br.com.fenrerio.fibo.network.api.LoginApi.Companion.AUTH_PATH
import br.com.fenrerio.fibo.util.SharedPreferencesTools

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class AuthorizationInterceptor @Inject constructor(
    private val sharedPreferencesTools: SharedPreferencesTools
) : Interceptor {

    /**
     * Holds the token from the latest non-auth request, not one per request.
     */
    var token: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val path = chain.request().url().encodedPath()
        // Authentication requests go out without the stored bearer token
        return if (path.contains(AUTH_PATH)) {
            proceed(chain)
        } else {
            token = sharedPreferencesTools.retrieveToken()
            // With no stored token, the request goes out unchanged and without an Authorization
            // header.
            token?.let {
                addAuthorizationHeader(chain)
            } ?: proceed(chain)
        }
    }

    @Throws(IOException::class)
    private fun addAuthorizationHeader(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("Authorization", "Bearer $token")
        builder.url(request.url())
        return chain.proceed(builder.build())
    }

    @Throws(IOException::class)
    private fun proceed(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
