/*
 * Serves scheduled services and service types from a local DAO, refreshing the stored rows from
 * the remote API when the network is up and falling back to the stored rows when it is down or the
 * call throws. Flavors whose name contains "mock" skip the API and seed the store with mock lists
 * instead. Scheduled-service reads always end with a local read after any write, so callers get
 * the same sorted, limited list whatever the source. Step records and finish requests are queued
 * locally and removed only after the matching API call returns.
 */
package br.com.fenrerio.fibo.repository

import br.com.fenrerio.fibo.BuildConfig
import br.com.fenrerio.fibo.model.api.FinishServiceRequest
import br.com.fenrerio.fibo.model.api.FreeServiceStepRecord
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.api.ServiceStepRecord
import br.com.fenrerio.fibo.model.api.ServiceType
import br.com.fenrerio.fibo.model.entity.FinishServiceRequestEntity
import br.com.fenrerio.fibo.model.entity.FreeServiceStepRecordEntity
import br.com.fenrerio.fibo.model.entity.ServiceEntity
import br.com.fenrerio.fibo.model.entity.ServiceStepRecordEntity
import br.com.fenrerio.fibo.model.mapper.FreeServiceStepRecordMapper
import br.com.fenrerio.fibo.model.mapper.ServiceMapper
import br.com.fenrerio.fibo.model.mapper.ServiceStepRecordMapper
import br.com.fenrerio.fibo.model.mapper.ServiceTypeMapper
import br.com.fenrerio.fibo.network.api.ServiceApi
import br.com.fenrerio.fibo.repository.dao.ServiceDao
import br.com.fenrerio.fibo.util.ISOStringToDateOrNull
import br.com.fenrerio.fibo.util.NetworkTools

import javax.inject.Inject

class ServiceRepository @Inject constructor(
    private val api: ServiceApi,
    private val networkTools: NetworkTools,
    private val dao: ServiceDao,
    private val serviceMapper: ServiceMapper,
    private val serviceTypeMapper: ServiceTypeMapper
) {

    /**
     * The limit should be zero or more, since the local read passes it to subList as the end
     * index, where a negative value throws.
     */
    suspend fun getScheduledServices(
        selfAllocatable: Boolean = false,
        limit: Int
    ): List<Service> {
        // Mocked data is only used in mock flavors
        return if (BuildConfig.FLAVOR.contains("mock")) {
            retrieveMockedServices(selfAllocatable, limit)
        } else {
            retrieveServices(selfAllocatable, limit)
        }
    }

    /**
     * Reads only the local store, so it finds only services saved by an earlier refresh; it
     * returns null when no row has this local id.
     */
    suspend fun getServiceById(id: Int): Service? {
        return dao.getServiceById(id)?.let(serviceMapper::reverse)
    }

    suspend fun getServiceTypeById(id: Int): ServiceType? {
        return dao.getServiceTypeById(id)?.let(serviceTypeMapper::reverse)
    }

    /**
     * Each branch finishes by reading back from the DAO, so even a fresh API result is returned in
     * the stored and mapped form.
     */
    suspend fun getServiceTypes(): List<ServiceType> {
        return if (BuildConfig.FLAVOR.contains("mock")) {
            updateLocalServiceTypes(ServiceType.mockList())
            retrieveServiceTypesLocally()
        } else {
            if (networkTools.isNetworkConnected()) {
                try {
                    // Thread.sleep blocks the thread the coroutine runs on for one second before
                    // the request, rather than suspending it.
                    Thread.sleep(1000L)
                    val types = api.getServiceTypes()
                    updateLocalServiceTypes(types)
                    retrieveServiceTypesLocally()
                } catch (e: Throwable) {
                    retrieveServiceTypesLocally()
                }
            } else {
                retrieveServiceTypesLocally()
            }
        }
    }

    /**
     * A new mapper is built for each call, and the record is stored for a later sync.
     */
    suspend fun addServiceStepInsertion(step: ServiceStepRecord) {
        dao.insertStepRecord(ServiceStepRecordMapper().map(step))
    }

    suspend fun addFreeServiceStepInsertion(step: FreeServiceStepRecord) {
        dao.insertFreeStepRecord(FreeServiceStepRecordMapper().map(step))
    }

    suspend fun getFinishServiceRequests(userId: String): List<FinishServiceRequestEntity> {
        return dao.getFinishServiceRequests(userId)
    }

    /**
     * Errors from the online finish call are not caught here, so they reach the caller. Mock
     * flavors only drop the scheduled row and queue nothing.
     */
    suspend fun finishServiceOrSaveRequest(
        serviceId: String,
        serviceLocalId: Int,
        workerId: String
    ) {
        if (BuildConfig.FLAVOR.contains("mock")) {
            return dao.clearScheduledService(serviceLocalId)
        }
        if (networkTools.isNetworkConnected()) {
            attemptFinishService(serviceId, serviceLocalId, workerId)
        } else {
            saveFinishServiceRequest(serviceId, serviceLocalId, workerId)
        }
    }

    /**
     * The queued request is cleared only after the API call returns, so a throwing call leaves it
     * in place.
     */
    suspend fun attemptFinishService(serviceId: String, serviceLocalId: Int, workerId: String) {
        api.finishService(serviceId, FinishServiceRequest(workerId))
        dao.clearFinishServiceRequestById(serviceLocalId)
    }

    suspend fun getStoredSteps(userId: String): List<ServiceStepRecordEntity> {
        return dao.getServiceStepRecords(userId)
    }

    suspend fun syncServiceStep(serviceId: String, steps: List<ServiceStepRecord>) {
        api.syncServiceSteps(serviceId, steps)
        // The sent steps are deleted only after the sync call succeeds, so a failed sync leaves
        // them for a later retry; other users' steps for the service stay.
        steps.forEach { dao.clearServiceStepById(it.localId) }
    }

    suspend fun getStoredFreeSteps(userId: String): List<FreeServiceStepRecordEntity> {
        // The user id is wrapped in percent signs on both sides before it reaches the DAO.
        return dao.getFreeServiceStepRecords("%$userId%")
    }

    suspend fun syncFreeServiceStep(steps: List<FreeServiceStepRecord>) {
        api.syncFreeServiceSteps(steps)
        // Clears only the sent records, so other users' unsynced free steps stay.
        steps.forEach { dao.clearFreeServiceStepById(it.localId) }
    }

    /**
     * Returns whatever the DAO delete returns.
     */
    suspend fun deleteServices() = dao.deleteServices()

    private suspend fun retrieveScheduledServicesLocally(
        selfAllocatable: Boolean,
        limit: Int
    ): List<Service> {
        // Sorting happens before the cut, so the earliest entries are kept. For example, with
        // dates of March, January and one unparseable value and a limit of 2, the result is the
        // unparseable one and then January.
        val services = dao.getScheduledServices(selfAllocatable)
        // Services without a parseable due date come first
        return services
            .sortedWith(compareBy<ServiceEntity> { entity -> entity.dueDate?.ISOStringToDateOrNull() })
            .subList(0, minOf(services.size, limit))
            .map(serviceMapper::reverse)
    }

    /**
     * Clearing with the same flag before inserting means a refresh replaces only the rows of that
     * kind.
     */
    private suspend fun updateLocalScheduledServices(
        services: List<Service>,
        selfAllocatable: Boolean
    ) {
        clearServices(selfAllocatable)
        insertServices(services)
    }

    private suspend fun clearServices(selfAllocatable: Boolean) {
        dao.clearScheduledServices(selfAllocatable)
    }

    private suspend fun insertServices(services: List<Service>) {
        // An empty list skips the insert, so an empty response leaves the cleared rows gone.
        if (services.isNotEmpty()) {
            dao.insertScheduledServices(services.map(serviceMapper::map))
        }
    }

    private suspend fun retrieveServiceTypesLocally(): List<ServiceType> {
        return dao.getServiceTypes().map(serviceTypeMapper::reverse)
    }

    /**
     * Unlike the scheduled-services path, an empty list is still passed to the insert.
     */
    private suspend fun updateLocalServiceTypes(types: List<ServiceType>) {
        clearServiceTypes()
        insertServiceTypes(types)
    }

    private suspend fun clearServiceTypes() {
        dao.clearServiceTypes()
    }

    private suspend fun insertServiceTypes(types: List<ServiceType>) {
        dao.insertServiceTypes(types.map(serviceTypeMapper::map))
    }

    private suspend fun saveFinishServiceRequest(
        serviceId: String,
        serviceLocalId: Int,
        workerId: String
    ) {
        // The scheduled row is removed at once, so the service leaves the local list while its
        // finish request waits to be sent.
        dao.clearScheduledService(serviceLocalId)
        dao.insertFinishServiceRequest(
            FinishServiceRequestEntity(serviceId = serviceId, workerId = workerId)
        )
    }

    private suspend fun retrieveServices(
        selfAllocatable: Boolean,
        limit: Int
    ): List<Service> {
        if (!networkTools.isNetworkConnected()) {
            return retrieveScheduledServicesLocally(selfAllocatable, limit)
        }
        // A throw from either endpoint returns the stored rows untouched, so a failed refresh
        // never clears them.
        val services = try {
            if (selfAllocatable) {
                api.getServicesSelfAllocatable()
            } else {
                api.getServices()
            }
        } catch (e: Throwable) {
            return retrieveScheduledServicesLocally(selfAllocatable, limit)
        }
        // A successful fetch is written first and then read back, so the result gets the same sort
        // and limit as the offline path.
        updateLocalScheduledServices(services, selfAllocatable)
        return retrieveScheduledServicesLocally(selfAllocatable, limit)
    }

    private suspend fun retrieveMockedServices(
        selfAllocatable: Boolean,
        limit: Int
    ): List<Service> {
        // The mock list is built with the limit and then cut again by the local read.
        val services = Service.mockList(limit)
        updateLocalScheduledServices(services, selfAllocatable)
        return retrieveScheduledServicesLocally(selfAllocatable, limit)
    }
}
