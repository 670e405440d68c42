/*
 * Fetches a service by id and reports it or any error; a null result reports nothing.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

internal suspend fun StepViewModel.getScheduledService(serviceId: Int) {
    try {
        val service = serviceRepository.getServiceById(serviceId)

        service?.run {
            notifyRetrieveServiceSuccess(this)
        }

    } catch (t: Throwable) {
        notifyScheduledServiceError(t)
    }
}
