/*
 * Finishes the view model's current service for the logged-in user through the repository, then
 * reports success or the caught error to the view model on the main dispatcher.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnFinishClick(val viewModel: StepViewModel) {
    suspend fun invoke() {
        try {
            val user = viewModel.getLoggedUser()
            // A missing service, user or user id returns early, and neither callback runs.
            val service = viewModel.currentService ?: return
            user ?: return
            val userId = user._id ?: return
            viewModel.serviceRepository.finishServiceOrSaveRequest(service._id
                    ?: "", service.localId, userId)
            withContext(Dispatchers.Main) {
                OnFinishSuccess(service, this@OnFinishClick, user).invoke()
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                OnFinishError(this@OnFinishClick, e).invoke()
            }

        }
    }
}
