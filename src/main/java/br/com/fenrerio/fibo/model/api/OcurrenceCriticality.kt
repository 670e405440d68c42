/*
 * Ranks how critical an occurrence is across three levels, lowest first.
 */
package br.com.fenrerio.fibo.model.api

enum class OcurrenceCriticality {
    LOW, MEDIUM, HIGH
}
