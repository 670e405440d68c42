/*
 * Converts a Service to and from its ServiceEntity form, handing each nested object or list to its
 * own mapper so the whole graph converts in one call. The API's localId and _id become the
 * entity's id and serverId, and reverse renames them back.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.entity.ServiceEntity

class ServiceMapper : Mapper<Service, ServiceEntity> {

    /**
     * Null lists and a null type stay null instead of becoming empty, and an empty list maps to an
     * empty list. All four farm-unit lists go through FarmUnitMapper and are then narrowed with
     * asSubplot, asRow, asFamily or asBunch to suit each field.
     */
    override fun map(source: Service) = with(source) {
        ServiceEntity(
            id = localId,
            serverId = _id,
            name = name,
            description = description,
            archived = archived,
            dueDate = dueDate,
            selfAllocatable = selfAllocatable,
            status = status,
            customFields = customFields?.map(ServiceCustomFieldMapper()::map),
            workers = workers?.map(UserMapper()::map),
            type = type?.let { ServiceTypeMapper().map(it) },
            plots = plots?.map { PlotMapper().map(it) },
            subplots = subplots?.map { FarmUnitMapper().map(it).asSubplot() },
            rows = rows?.map { FarmUnitMapper().map(it).asRow() },
            families = families?.map { FarmUnitMapper().map(it).asFamily() },
            bunches = bunches?.map { FarmUnitMapper().map(it).asBunch() }
        )
    }

    /**
     * Mirrors map field for field, so a field added to one direction must also be added here to
     * survive a round trip.
     */
    override fun reverse(source: ServiceEntity) = with(source) {
        Service(
            localId = id,
            _id = serverId,
            name = name,
            description = description,
            archived = archived,
            dueDate = dueDate,
            selfAllocatable = selfAllocatable,
            status = status,
            customFields = customFields?.map(ServiceCustomFieldMapper()::reverse),
            workers = workers?.map(UserMapper()::reverse),
            type = type?.let { ServiceTypeMapper().reverse(it) },
            plots = plots?.map { PlotMapper().reverse(it) },
            subplots = subplots?.map { FarmUnitMapper().reverse(it).asSubplot() },
            rows = rows?.map { FarmUnitMapper().reverse(it).asRow() },
            families = families?.map { FarmUnitMapper().reverse(it).asFamily() },
            bunches = bunches?.map { FarmUnitMapper().reverse(it).asBunch() }
        )
    }
}
