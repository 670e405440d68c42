/*
 * Fetches the logged user's stored steps, then on the main thread enables finish if one matches
 * the service.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import br.com.fenrerio.fibo.model.api.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StepViewModel.checkEnableFinish(service: Service?) {
    try {
        // No user or user id ends silently; any failure is only logged.
        val user = getLoggedUser() ?: return
        val userId = user._id ?: return

        val storedSteps = serviceRepository.getStoredSteps(userId)

        withContext(Dispatchers.Main) {
            enableFinishIfStepStored(storedSteps, service)
        }
    } catch (t: Throwable) {
        logServiceStepError()
    }
}
