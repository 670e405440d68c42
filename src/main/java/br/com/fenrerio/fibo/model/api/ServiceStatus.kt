/*
 * Lifecycle states of a Service, each carrying a string value equal to its constant name.
 */
package br.com.fenrerio.fibo.model.api

enum class ServiceStatus(val value: String) {
    SCHEDULED("SCHEDULED"),
    IN_PROGRESS("IN_PROGRESS"),
    FINISHED("FINISHED")
}
