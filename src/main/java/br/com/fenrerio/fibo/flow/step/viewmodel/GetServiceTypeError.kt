package br.com.fenrerio.fibo.flow.step.viewmodel

/**
 * Passes a failure from fetching the service type to the view model, on the main dispatcher.
 */
internal class GetServiceTypeError(private val coroutine: GetServiceTypeCoroutine, private val error: Throwable) {
    suspend fun invoke() {
        coroutine.viewModel.notifyServiceTypeError(error)
    }
}
