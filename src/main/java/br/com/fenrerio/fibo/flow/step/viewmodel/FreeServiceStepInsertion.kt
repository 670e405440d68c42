/*
 * Adds a free-service step record through the view model's repository on whatever dispatcher calls
 * it, then runs a success handler on the main dispatcher. A throwable from either stage runs a
 * failure handler on the main dispatcher instead.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import br.com.fenrerio.fibo.model.api.FreeServiceStepRecord
import br.com.fenrerio.fibo.model.api.ServiceType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FreeServiceStepInsertion(
    private val step: FreeServiceStepRecord,
    private val viewModel: StepViewModel,
    private val serviceType: ServiceType,
    private val userId: String,
    private val input: String,
    private val stepTypeId: String
) {
    suspend operator fun invoke() {
        try {
            with(viewModel.serviceRepository) {
                addFreeServiceStepInsertion(step)
            }
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) { FreeServiceFailed().invoke() }
            // Returning here keeps the success handler from running after a failed insert.
            return
        }

        try {
            withContext(Dispatchers.Main) { FreeServiceAdded().invoke() }
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) { FreeServiceFailed().invoke() }
            return
        }
    }
}
