/*
 * Converts a free service step record between its API model and its Room entity, copying every
 * field in both directions.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.FreeServiceStepRecord
import br.com.fenrerio.fibo.model.entity.FreeServiceStepRecordEntity

class FreeServiceStepRecordMapper : Mapper<FreeServiceStepRecord, FreeServiceStepRecordEntity> {

    override fun map(source: FreeServiceStepRecord): FreeServiceStepRecordEntity {
        // The entity is built with positional arguments, so a change to the entity constructor's
        // parameter order would silently move values into the wrong fields. The last two arguments
        // are localId and stepTypeId.
        return FreeServiceStepRecordEntity(source.localId,
            source.serviceTypeName,
            source.serviceTypeId,
            source.workersIds,
            source.date,
            source.tagType,
            source.tagCode,
            source.selfAllocatable,
            source.customField,
            source.stepTypeId
        )
    }


    /**
     * The entity stores the step type in typeId and the local key in id, and these map back to
     * stepTypeId and localId.
     */
    override fun reverse(source: FreeServiceStepRecordEntity): FreeServiceStepRecord {
        return FreeServiceStepRecord(
            serviceTypeName = source.serviceTypeName,
            serviceTypeId = source.serviceTypeId,
            workersIds = source.workersIds,
            date = source.date,
            tagType = source.tagType,
            tagCode = source.tagCode,
            selfAllocatable = source.selfAllocatable,
            customField = source.customField,
            stepTypeId = source.typeId,
            localId = source.id
        )
    }

}
