/*
 * Passes the error to the view model's retrieve-error handler on the main thread.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StepViewModel.notifyScheduledServiceError(t: Throwable) {
    withContext(Dispatchers.Main) {
        onRetrieveServiceError(t)
    }
}
