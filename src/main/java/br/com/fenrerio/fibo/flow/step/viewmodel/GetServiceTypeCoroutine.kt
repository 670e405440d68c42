/*
 * Looks up a service type by id through the view model's repository, then reports the result or
 * any thrown error back to the view model on the main dispatcher.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetServiceTypeCoroutine(
    val viewModel: StepViewModel,
    private val id: Int
) {

    suspend fun invoke() {
        try {
            val type = viewModel.serviceRepository.getServiceTypeById(id)
            // A null type ends quietly, and neither callback runs.
            type?.let {
                withContext(Dispatchers.Main) {
                    GetServiceTypeSuccess(it, this@GetServiceTypeCoroutine).invoke()
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                GetServiceTypeError(this@GetServiceTypeCoroutine, e).invoke()
            }
        }
    }
}
