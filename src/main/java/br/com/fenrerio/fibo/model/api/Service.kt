/*
 * Models a service record for Gson; every field but localId has @Expose, so localId is dropped
 * when Gson writes only exposed fields. The companion object builds sample data: mock returns one
 * in-progress harvest service, and mockList calls it repeatedly to give numbered copies with
 * spread-out due dates.
 */
package br.com.fenrerio.fibo.model.api

import br.com.fenrerio.fibo.util.addDays
import br.com.fenrerio.fibo.util.toISOString

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

data class Service(
    @Expose
    var _id: String? = null,
    @Expose
    var customFields: List<ServiceCustomField>? = null,
    @Expose
    var name: String? = null,
    @Expose
    var description: String? = null,
    @Expose
    var archived: Boolean? = null,
    @Expose
    var dueDate: String? = null,
    @Expose
    var selfAllocatable: Boolean? = null,
    @Expose
    var status: ServiceStatus? = null,
    @Expose
    var workers: List<User>? = null,
    @Expose
    var type: ServiceType? = null,
    @Expose
    var plots: List<Plot>? = null,
    @Expose @SerializedName("subPlots")
    var subplots: List<Subplot>? = null,
    @Expose
    var rows: List<Row>? = null,
    @Expose
    var families: List<Family>? = null,
    @Expose
    var bunches: List<Bunch>? = null,
    // Service local id field
    var localId: Int = 0
) {
    companion object {
        /**
         * Name prefixes passed to FarmUnit.mockList to build each kind of sample farm unit in
         * mock.
         */
        const val PLOT_PREFIX = "Talhão"
        const val SUBPLOT_PREFIX = "Subtalhão"
        const val ROW_PREFIX = "Linha"
        const val FAMILY_PREFIX = "Família"
        const val BUNCH_PREFIX = "Cacho"

        /**
         * Each call builds a new Service with no _id or dueDate; mockList fills those in.
         */
        fun mock(): Service {
            return Service(
                name = "Colheita",
                description = "Serviço de colheita",
                archived = false,
                selfAllocatable = true,
                status = ServiceStatus.IN_PROGRESS,
                workers = emptyList(),
                type = ServiceType.mock(),
                plots = FarmUnit.mockList(PLOT_PREFIX).map { it.asPlot() },
                subplots = FarmUnit.mockList(SUBPLOT_PREFIX).map { it.asSubplot() },
                rows = FarmUnit.mockList(ROW_PREFIX).map { it.asRow() },
                families = FarmUnit.mockList(FAMILY_PREFIX).map { it.asFamily() },
                bunches = FarmUnit.mockList(BUNCH_PREFIX).map { it.asBunch() }
            )
        }

        /**
         * A quantity of zero or less gives an empty range and so an empty list.
         */
        fun mockList(quantity: Int): List<Service> = (1..quantity).map {
            val service = mock()
            service._id = it.toString()
            // Shifts the due date by it minus quantity/2 whole days, so quantity 4 gives -1, 0, 1
            // and 2 days from now, and quantity 5 gives -1 to 3.
            service.dueDate = Date().addDays(-(quantity / 2) + it).toISOString()
            service
        }
    }
}
