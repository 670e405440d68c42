/*
 * Logs a fixed error message through Timber after switching to the main dispatcher.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun logServiceStepError() {
    withContext(Dispatchers.Main) {
        Timber.e("Service step error")
    }
}
