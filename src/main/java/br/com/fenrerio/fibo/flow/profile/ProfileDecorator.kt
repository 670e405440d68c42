/*
 * Mutable holder of a profile's name, registration and image, all nullable.
 */
package br.com.fenrerio.fibo.flow.profile

data class ProfileDecorator(
    var name: String? = null,
    var registration: String? = null,
    var image: String? = null
)
