/*
 * Wraps the login endpoints and the local user table. authenticate normalises the typed username
 * and routes it into either the registration or the cpf field before calling LoginApi, except in
 * mock flavors. saveLoggedUser, retrieveLoggedUser and deleteUsers keep the signed-in user in
 * UserDao, converted by UserMapper in both directions. The other methods pass their arguments to
 * LoginApi and return its result.
 */
package br.com.fenrerio.fibo.repository

import br.com.fenrerio.fibo.BuildConfig
import br.com.fenrerio.fibo.flow.login.UserDao
import br.com.fenrerio.fibo.model.api.AuthBody
import br.com.fenrerio.fibo.model.api.Credentials
import br.com.fenrerio.fibo.model.api.User
import br.com.fenrerio.fibo.model.mapper.UserMapper
import br.com.fenrerio.fibo.network.api.LoginApi
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val api: LoginApi,
    private val dao: UserDao,
    private val userMapper: UserMapper
) {
    suspend fun authenticate(credentials: Credentials): User {
        // Mutates the caller's Credentials: a null username becomes an empty string, otherwise it
        // is upper-cased, so "f123" becomes "F123" before the prefix test below.
        credentials.username = credentials.username?.toUpperCase() ?: ""

        // Build flavor check: mock builds return a fake user instead of calling the API
        if (BuildConfig.FLAVOR.contains("mock")) {
            return User.mock()
        } else {
            val body = AuthBody()
            // After upper-casing, names starting with F go into registration; all others,
            // including the empty string, go into cpf.
            if (credentials.username?.startsWith("F") == true) body.registration =
                credentials.username else body.cpf = credentials.username
            body.password = credentials.password
            body.qrCode = credentials.qrCode
            return api.login(body)
        }
    }

    suspend fun saveLoggedUser(user: User) {
        // Clearing first leaves the table with only the user inserted here.
        dao.deleteUsers()
        dao.insertUser(UserMapper().map(user))
    }

    suspend fun saveUserImage(image: String, id: Int) {
        dao.updateUserImage(image, id)
    }

    suspend fun retrieveLoggedUser(): User? {
        val retrievedList = dao.retrieveUsers()
        // Only the first row is read; an empty table yields null.
        val loggedUser = retrievedList.firstOrNull()
        return when {
            loggedUser != null -> userMapper.reverse(loggedUser)
            else -> null
        }
    }

    suspend fun changePassword(currentPassword: String, newPassword: String): User? {
        return api.changePass(currentPassword, newPassword)
    }

    suspend fun checkRecoverPassCredentials(
        registration: String,
        cpf: String,
        birthdate: String
    ): User {
        return api.recoverPass(registration, cpf, birthdate)
    }

    suspend fun recoverPassword(password: String, token: String): User {
        return api.resetPassword(password, token)
    }

    suspend fun updateImage(image: String): User {
        return api.updateImage(image)
    }

    suspend fun deleteUsers() {
        dao.deleteUsers()
    }

    companion object {
        private const val API_DELAY = 200L
    }

}
