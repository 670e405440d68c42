/*
 * Passes the fetched service type to the view model, called on the main dispatcher.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import br.com.fenrerio.fibo.model.api.ServiceType

internal class GetServiceTypeSuccess(private val type: ServiceType, private val coroutine: GetServiceTypeCoroutine) {
    suspend fun invoke() {
        coroutine.viewModel.onRetrieveServiceTypeSuccess(type)
    }
}
