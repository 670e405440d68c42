/*
 * Adds a service step record through the view model's repository, then logs success on the main
 * dispatcher. A throwable from the insert, or from the success log itself, logs an error there
 * instead.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import br.com.fenrerio.fibo.model.api.ServiceStepRecord

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class ServiceStepInsertion(
    private val step: ServiceStepRecord,
    private val viewModel: StepViewModel,
    private val userId: String,
    private val serviceId: String,
    private val input: String,
    private val stepTypeId: String
) {
    suspend operator fun invoke() {
        try {
            with(viewModel.serviceRepository) {
                addServiceStepInsertion(step)
            }
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) { Timber.e("Unable to add service step") }
            // Returning skips the success log, so a failed insert leaves only the error entry.
            return
        }

        try {
            withContext(Dispatchers.Main) { Timber.d("Service step added successfully") }
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) { Timber.e("Unable to add service step") }
            return
        }
    }
}
