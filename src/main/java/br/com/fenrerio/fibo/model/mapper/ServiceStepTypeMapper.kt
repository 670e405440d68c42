/*
 * Converts a ServiceStepType to and from its entity form, renaming localId and _id to id and
 * serverId and copying name and imageUrl.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.ServiceStepType
import br.com.fenrerio.fibo.model.entity.ServiceStepTypeEntity

class ServiceStepTypeMapper : Mapper<ServiceStepType, ServiceStepTypeEntity> {

    /**
     * A null customField stays null; otherwise it goes through CustomFieldMapper in the matching
     * direction.
     */
    override fun map(source: ServiceStepType) = with(source) {
        ServiceStepTypeEntity(
            id = localId,
            serverId = _id,
            name = name,
            imageUrl = imageUrl,
            customField = customField?.let { CustomFieldMapper().map(it) }
        )
    }

    override fun reverse(source: ServiceStepTypeEntity) = with(source) {
        ServiceStepType(
            localId = id,
            _id = serverId,
            name = name,
            imageUrl = imageUrl,
            customField = customField?.let { CustomFieldMapper().reverse(it) }
        )
    }
}
