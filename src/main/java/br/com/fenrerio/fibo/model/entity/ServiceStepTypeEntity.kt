/*
 * Describes one step type: its name, image URL and an optional custom field; id defaults to 0.
 */
package br.com.fenrerio.fibo.model.entity

import br.com.fenrerio.fibo.model.api.StepTypeCustomFieldEntity

data class ServiceStepTypeEntity(
    var id: Int = 0,
    var serverId: String? = null,
    var name: String? = null,
    var imageUrl: String? = null,
    var customField: StepTypeCustomFieldEntity? = null
)
