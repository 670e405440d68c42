/*
 * Groups mutable values in one data class; every field except the two booleans, which default to
 * false, is nullable and starts null, so readers must handle absent values.
 */
package br.com.fenrerio.fibo.flow.step.model

import br.com.fenrerio.fibo.model.api.ServiceStepType

data class GroupStepsLayoutDecorator(
    var templates: List<ServiceStepType>? = null,
    var serviceId: Int? = null,
    var clickedStepType: ServiceStepType? = null,
    var date: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var audioTextToSpeak: String? = null,
    var done: Boolean = false,
    var enableFinishButton: Boolean = false,
    var serviceTypeId: Int? = null
)
