/*
 * Records one service step: its date, user, tag type and code, and the string ids of its service
 * and step type.
 */
package br.com.fenrerio.fibo.model.entity

import br.com.fenrerio.fibo.model.api.TagType

data class ServiceStepRecordEntity(
    var id: Int = 0,
    var serverId: String? = null,
    var date: String? = null,
    var userId: String? = null,
    var tagType: TagType? = null,
    var tagCode: String? = null,
    var serviceId: String? = null,
    var customField: String? = null,
    var typeId: String? = null
)
