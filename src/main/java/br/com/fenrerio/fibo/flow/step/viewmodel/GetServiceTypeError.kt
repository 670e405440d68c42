package br.com.fenrerio.fibo.flow.step.viewmodel

/**
 * Passes a failure from fetching the service type to the view model, on the main dispatcher.
 */
internal class GetServiceTypeError(private val outer: GetServiceTypeCoroutine, private val t: Throwable) {
    suspend fun invoke() {
        outer.viewModel.notifyServiceTypeError(t)
    }
}
