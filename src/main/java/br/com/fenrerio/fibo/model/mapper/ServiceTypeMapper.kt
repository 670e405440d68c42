/*
 * Converts a ServiceType to and from its entity form, and is the link through which ServiceMapper
 * reaches step types and their custom fields.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.ServiceType
import br.com.fenrerio.fibo.model.entity.ServiceTypeEntity

class ServiceTypeMapper : Mapper<ServiceType, ServiceTypeEntity> {

    /**
     * Unlike the other mappers here, localId keeps its name in the entity, and only _id is renamed
     * to serverId. Each step goes through ServiceStepTypeMapper, and a null steps list stays null.
     */
    override fun map(source: ServiceType) = with(source) {
        ServiceTypeEntity(
            localId = localId,
            serverId = _id,
            name = name,
            tool = tool,
            steps = steps?.map { ServiceStepTypeMapper().map(it) },
            followUpTypeId = followUpTypeId,
            followUpTimeUnit = followUpTimeUnit,
            followUpTimeValue = followUpTimeValue,
            imageUrl = imageUrl
        )
    }

    override fun reverse(source: ServiceTypeEntity) = with(source) {
        ServiceType(
            localId = localId,
            _id = serverId,
            name = name,
            tool = tool,
            steps = steps?.map { ServiceStepTypeMapper().reverse(it) },
            followUpTypeId = followUpTypeId,
            followUpTimeUnit = followUpTimeUnit,
            followUpTimeValue = followUpTimeValue,
            imageUrl = imageUrl
        )
    }
}
