/*
 * Describes one service with its type, custom fields, status, assigned users and linked plot,
 * subplot, row, family and bunch lists.
 */
package br.com.fenrerio.fibo.model.entity

import br.com.fenrerio.fibo.model.api.ServiceStatus

/**
 * Every field has a default, id 0 and the rest null, so unset values read as null.
 */
data class ServiceEntity(
    var id: Int = 0,
    var type: ServiceTypeEntity? = null,
    var customFields: List<ServiceCustomFieldEntity>? = null,
    var serverId: String? = null,
    var name: String? = null,
    var description: String? = null,
    var archived: Boolean? = null,
    var dueDate: String? = null,

    var selfAllocatable: Boolean? = null,

    var status: ServiceStatus? = null,
    var workers: List<UserEntity>? = null,
    var plots: List<PlotEntity>? = null,
    var subplots: List<SubplotEntity>? = null,
    var rows: List<RowEntity>? = null,
    var families: List<FamilyEntity>? = null,
    var bunches: List<BunchEntity>? = null
)
