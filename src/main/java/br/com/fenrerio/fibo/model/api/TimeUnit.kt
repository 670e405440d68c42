/*
 * Lists the time units DAY, WEEK and MONTH, and each one's value string equals its name.
 */
package br.com.fenrerio.fibo.model.api

enum class TimeUnit(val value: String) {
    DAY("DAY"), WEEK("WEEK"), MONTH("MONTH")
}
