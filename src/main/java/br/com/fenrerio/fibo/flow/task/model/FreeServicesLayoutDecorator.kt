/*
 * Holds nullable, mutable state about services: the service list, the clicked one and the last
 * sync date.
 */
package br.com.fenrerio.fibo.flow.task.model

import br.com.fenrerio.fibo.flow.base.model.PagingDecorator
import br.com.fenrerio.fibo.model.api.Service
import java.util.Date

/**
 * Generated equals and copy cover only these four properties, not inherited PagingDecorator state.
 */
data class FreeServicesLayoutDecorator(
    var lastSyncDate: Date? = null,
    var clickedService: Service? = null,
    var launchGroupSteps: Boolean? = null,
    var services: List<Service>? = null
) : PagingDecorator()
