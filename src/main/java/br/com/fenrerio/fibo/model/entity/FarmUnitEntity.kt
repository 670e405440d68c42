/*
 * Holds the fields shared by every farm-unit level and converts one generic unit into a specific
 * level. Each converter builds a fresh subclass instance and copies id, serverId, name and
 * parentId into it, leaving the receiver unchanged.
 */
package br.com.fenrerio.fibo.model.entity

open class FarmUnitEntity(
        var id: Int = 0,
        var serverId: String? = null,
        var name: String? = null,
        var parentId: String? = null
) {
    /**
     * Area is not copied, so it stays null even when the source is already a PlotEntity with an
     * area set.
     */
    fun asPlot(): PlotEntity {
        return PlotEntity().also {
            it.serverId = serverId
            it.name = name
            it.parentId = parentId
            it.id = id
        }
    }

    /**
     * Returns a new instance, so later edits to the result don't reach this object.
     */
    fun asSubplot(): SubplotEntity {
        return SubplotEntity().also {
            it.serverId = serverId
            it.name = name
            it.parentId = parentId
            it.id = id
        }
    }

    fun asRow(): RowEntity {
        return RowEntity().also {
            it.serverId = serverId
            it.name = name
            it.parentId = parentId
            it.id = id
        }
    }

    fun asFamily(): FamilyEntity {
        return FamilyEntity().also {
            it.serverId = serverId
            it.name = name
            it.parentId = parentId
            it.id = id
        }
    }

    fun asBunch(): BunchEntity {
        return BunchEntity().also {
            it.serverId = serverId
            it.name = name
            it.parentId = parentId
            it.id = id
        }
    }
}
