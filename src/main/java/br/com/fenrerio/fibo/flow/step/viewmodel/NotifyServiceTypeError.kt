/*
 * Routes the error to the same retrieve-error handler, switched onto the main thread.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StepViewModel.notifyServiceTypeError(t: Throwable) {
    withContext(Dispatchers.Main) {
        onRetrieveServiceError(t)
    }
}
