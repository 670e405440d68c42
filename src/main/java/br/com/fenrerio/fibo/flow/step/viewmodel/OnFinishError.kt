package br.com.fenrerio.fibo.flow.step.viewmodel

/**
 * Passes a failure from finishing the service to the view model, on the main dispatcher.
 */
internal class OnFinishError(private val outer: OnFinishClick, private val t: Throwable) {
    suspend fun invoke() {
        outer.viewModel.onFinishServiceError(t)
    }
}
