/*
 * Holds a user record as a mutable data class with a default on every field.
 */
package br.com.fenrerio.fibo.model.entity

/**
 * id defaults to 0, and every other field, including password and token, is a nullable string that
 * stays null until it is set.
 */
data class UserEntity(var id: Int = 0,
                      var imageUrl: String? = null,
                      var serverId: String? = null,
                      var firstName: String? = null,
                      var lastName: String? = null,
                      var cpf: String? = null,
                      var password: String? = null,
                      var createdAt: String? = null,
                      var updatedAt: String? = null,
                      var registration: String? = null,
                      var token: String? = null)
