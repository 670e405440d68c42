/*
 * Holds two visibility flags, both true by default, and an optional Int title.
 */
package br.com.fenrerio.fibo.flow.task.model

data class MySchedulesSetupDecorator(
    var isSyncTextVisible: Boolean = true,
    var isFloatingButtonVisible: Boolean = true,
    var title: Int? = null
)
