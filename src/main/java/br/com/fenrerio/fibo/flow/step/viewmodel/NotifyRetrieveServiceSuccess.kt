/*
 * Delivers a retrieved service to the view model's success handler on the main thread.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import br.com.fenrerio.fibo.model.api.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StepViewModel.notifyRetrieveServiceSuccess(service: Service) {
    withContext(Dispatchers.Main) {
        onRetrieveServiceSuccess(service)
    }
}
