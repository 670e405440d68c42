/*
 * Maps plots by reusing FarmUnitMapper for the shared farm-unit fields, then copying the plot-only
 * area field.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.Plot
import br.com.fenrerio.fibo.model.entity.PlotEntity

class PlotMapper : Mapper<Plot, PlotEntity> {

    override fun map(source: Plot): PlotEntity {
        // FarmUnitMapper copies only id, serverId, name and parentId, so area must be set
        // afterwards on the plot.
        val result = FarmUnitMapper().map(source).asPlot()
        result.area = source.area
        return result
    }

    override fun reverse(source: PlotEntity): Plot {
        val result = FarmUnitMapper().reverse(source).asPlot()
        result.area = source.area
        return result
    }
}
