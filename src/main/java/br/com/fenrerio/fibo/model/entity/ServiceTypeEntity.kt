/*
 * Holds a service type as a mutable data class in which every field has a default, so it can be
 * built with no arguments.
 */
package br.com.fenrerio.fibo.model.entity

import br.com.fenrerio.fibo.model.api.TimeUnit

/**
 * The follow-up is set by a type id, a TimeUnit and a numeric value, and any of these may be null.
 */
data class ServiceTypeEntity(var localId: Int = 0,
                             var serverId: String? = null,
                             var name: String? = null,
                             var tool: String? = null,
                             var steps: List<ServiceStepTypeEntity>? = null,

                             var followUpTypeId: String? = null,
                             var followUpTimeUnit: TimeUnit? = null,
                             var followUpTimeValue: Double? = null,
                             var imageUrl: String? = null)
