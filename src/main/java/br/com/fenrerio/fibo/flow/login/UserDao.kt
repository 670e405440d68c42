/*
 * Suspending store operations that add, list and delete user entities and change one user's image
 * by id.
 */
package br.com.fenrerio.fibo.flow.login

import br.com.fenrerio.fibo.model.entity.UserEntity

interface UserDao {

    suspend fun insertUser(user: UserEntity)

    suspend fun retrieveUsers(): List<UserEntity>

    suspend fun deleteUsers()

    suspend fun updateUserImage(image: String, id: Int)
}
