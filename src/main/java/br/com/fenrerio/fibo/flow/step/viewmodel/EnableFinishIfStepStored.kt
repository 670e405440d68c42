package br.com.fenrerio.fibo.flow.step.viewmodel

import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.entity.ServiceStepRecordEntity

// Enables the finish button once a stored step belongs to the given service.
internal fun StepViewModel.enableFinishIfStepStored(stepList: List<ServiceStepRecordEntity>, service: Service?) {
    // With a null service, only a step whose serviceId is null matches. With no match, the button
    // is left unchanged.
    val found = stepList.firstOrNull { it.serviceId == service?._id }
    found?.run {
        enableFinishButton()
    }
}
