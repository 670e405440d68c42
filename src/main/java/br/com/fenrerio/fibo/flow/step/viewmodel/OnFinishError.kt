/*
 * Forwards the error caught by OnFinishClick to the view model's failure handler.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

internal class OnFinishError(private val finishClick: OnFinishClick, private val error: Throwable) {
    suspend fun invoke() {
        finishClick.viewModel.onFinishServiceError(error)
    }
}
