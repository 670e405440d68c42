/*
 * Plot level of the farm-unit hierarchy; area is its only extra field.
 */
package br.com.fenrerio.fibo.model.entity

class PlotEntity(
        var area: Double? = null
) : FarmUnitEntity()
