/*
 * Holds four visibility flags for a step screen and sets all of them at once from a StepMode.
 */
package br.com.fenrerio.fibo.flow.step.model

import br.com.fenrerio.fibo.flow.step.viewmodel.StepMode

data class StepSetupDecorator(
    var isButtonFinishVisible: Boolean = true,
    var isLocationVisible: Boolean = true,
    var isDateVisible: Boolean = true,
    var isObsVisible: Boolean = true
) {

    /**
     * Every branch assigns all four flags, so earlier manual changes are lost. CUSTOM_STEP differs
     * from DEFAULT_STEP only by hiding the finish button, and FREE_SERVICE_STEP keeps only that
     * button.
     */
    fun withMode(mode: StepMode) {
        when (mode) {
            StepMode.DEFAULT_STEP -> {
                isButtonFinishVisible = true
                isLocationVisible = true
                isDateVisible = true
                isObsVisible = true
            }
            StepMode.CUSTOM_STEP -> {
                isButtonFinishVisible = false
                isLocationVisible = true
                isDateVisible = true
                isObsVisible = true
            }
            StepMode.FREE_SERVICE_STEP -> {
                isButtonFinishVisible = true
                isLocationVisible = false
                isDateVisible = false
                isObsVisible = false
            }
        }
    }
}
