/*
 * Converts a ServiceStepRecord to and from its entity form by copying each field, renaming only
 * localId to id and stepTypeId to typeId.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.ServiceStepRecord
import br.com.fenrerio.fibo.model.entity.ServiceStepRecordEntity

class ServiceStepRecordMapper : Mapper<ServiceStepRecord, ServiceStepRecordEntity> {

    /**
     * customField is assigned as it is, with no nested mapper, unlike the custom field on a step
     * type.
     */
    override fun map(source: ServiceStepRecord) = with(source) {
        ServiceStepRecordEntity(
            id = localId,
            date = date,
            userId = userId,
            tagCode = tagCode,
            tagType = tagType,
            serviceId = serviceId,
            customField = customField,
            typeId = stepTypeId
        )
    }

    /**
     * Applies the same two renames in the opposite direction.
     */
    override fun reverse(source: ServiceStepRecordEntity) = with(source) {
        ServiceStepRecord(
            localId = id,
            date = date,
            userId = userId,
            tagCode = tagCode,
            tagType = tagType,
            serviceId = serviceId,
            customField = customField,
            stepTypeId = typeId
        )
    }
}
