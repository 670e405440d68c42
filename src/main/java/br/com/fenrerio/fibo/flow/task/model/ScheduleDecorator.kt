/*
 * Holds nullable, mutable scheduling state: selected service, group-steps flag, scheduled services
 * and an Int pair for a changed range.
 */
package br.com.fenrerio.fibo.flow.task.model

import br.com.fenrerio.fibo.flow.base.model.PagingDecorator
import br.com.fenrerio.fibo.model.api.Service

data class ScheduleDecorator(
    var selectedService: Service? = null,
    var launchGroupSteps: Boolean? = null,
    var scheduledServices: List<Service>? = null,
    var rangeChanged: Pair<Int, Int>? = null
) : PagingDecorator()
