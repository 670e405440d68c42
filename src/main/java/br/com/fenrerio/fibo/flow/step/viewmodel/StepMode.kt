/*
 * Lists three step modes: default, custom and free-service.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

enum class StepMode {
    DEFAULT_STEP, CUSTOM_STEP, FREE_SERVICE_STEP
}
