/*
 * Declares Retrofit suspend endpoints for login, profile image upload, password change, and
 * password recovery and reset. Each one parses a User from the response. Login sends a serialized
 * body; the others send form-encoded fields.
 */
package br.com.fenrerio.fibo.network.api

import br.com.fenrerio.fibo.model.api.AuthBody
import br.com.fenrerio.fibo.model.api.User

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

interface LoginApi {

    companion object {
        const val CHANGE_PASSWORD = "me/changepassword"
        /**
         * AuthorizationInterceptor checks request paths against this value to decide which calls
         * skip the bearer token. Editing it changes which requests go out unauthenticated.
         */
        const val AUTH_PATH = "auth"
        /**
         * The leading slash resolves against the host root rather than the base URL's path.
         */
        const val RECOVER_PASSWORD = "/resetpassword"
        const val SEND_IMAGE = "/me/picture"
        const val FORGET_PASSWORD = "forgotpassword/operator"
    }

    @POST(AUTH_PATH)
    suspend fun login(
        @Body credentials: AuthBody
    ): User

    @PUT(SEND_IMAGE)
    @FormUrlEncoded
    suspend fun updateImage(
        @Field("imageBase64") imageBase64: String
    ): User

    @PUT(CHANGE_PASSWORD)
    @FormUrlEncoded
    suspend fun changePass(
        @Field("currentPassword") currentPassword: String,
        @Field("password") password: String
    ): User

    @POST(FORGET_PASSWORD)
    @FormUrlEncoded
    suspend fun recoverPass(
        @Field("registration") registration: String,
        @Field("cpf") cpf: String,
        @Field("birthdate") birthdate: String
    ): User

    @POST(RECOVER_PASSWORD)
    @FormUrlEncoded
    suspend fun resetPassword(
        @Field("password") password: String,
        @Field("token") token: String
    ): User
}
