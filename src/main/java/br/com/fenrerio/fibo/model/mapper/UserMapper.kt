/*
 * Converts a User to and from its UserEntity form, and ServiceMapper uses it for the workers on a
 * service.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.User
import br.com.fenrerio.fibo.model.entity.UserEntity

class UserMapper : Mapper<User, UserEntity> {

    /**
     * Every field, including password and token, is copied one to one. Only localId and _id are
     * renamed, to id and serverId, and reverse renames them back.
     */
    override fun map(source: User) = with(source) {
        UserEntity(
            id = localId,
            serverId = _id,
            firstName = firstName,
            lastName = lastName,
            cpf = cpf,
            registration = registration,
            createdAt = createdAt,
            updatedAt = updatedAt,
            imageUrl = imageUrl,
            password = password,
            token = token
        )
    }

    override fun reverse(source: UserEntity) = with(source) {
        User(
            localId = id,
            _id = serverId,
            firstName = firstName,
            lastName = lastName,
            cpf = cpf,
            registration = registration,
            createdAt = createdAt,
            updatedAt = updatedAt,
            imageUrl = imageUrl,
            password = password,
            token = token
        )
    }
}
