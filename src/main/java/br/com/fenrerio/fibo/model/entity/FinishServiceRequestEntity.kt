/*
 * Request to finish a service; both serviceId and workerId must be given as non-null strings,
 * while id defaults to 0.
 */
package br.com.fenrerio.fibo.model.entity

data class FinishServiceRequestEntity(
        var id: Int = 0,
        var serviceId: String,
        var workerId: String
)
