/*
 * Converts a farm unit between its API and entity forms. The API's localId and _id become the
 * entity's id and serverId, and the reverse mapping swaps them back.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.FarmUnit
import br.com.fenrerio.fibo.model.entity.FarmUnitEntity

class FarmUnitMapper : Mapper<FarmUnit, FarmUnitEntity> {

    override fun map(source: FarmUnit): FarmUnitEntity {
        // Name and parentId are copied unchanged in both directions.
        return FarmUnitEntity(
            id = source.localId,
            serverId = source._id,
            name = source.name,
            parentId = source.parentId
        )
    }

    override fun reverse(source: FarmUnitEntity): FarmUnit = FarmUnit(
        localId = source.id,
        _id = source.serverId,
        name = source.name,
        parentId = source.parentId
    )
}
