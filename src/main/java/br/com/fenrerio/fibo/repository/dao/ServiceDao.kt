/*
 * Room access to the service cache, spread over five tables: scheduled services, service types,
 * finish-service requests, step records and free step records. Scheduled services are split by the
 * selfAllocatable flag, so each read and clear on that table works on one half only. The per-user
 * request and record reads return rows oldest first by timestamp, and each of those tables has a
 * matching delete by id, so rows can be removed one at a time.
 */
package br.com.fenrerio.fibo.repository.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import br.com.fenrerio.fibo.model.entity.FinishServiceRequestEntity
import br.com.fenrerio.fibo.model.entity.FreeServiceStepRecordEntity
import br.com.fenrerio.fibo.model.entity.ServiceEntity
import br.com.fenrerio.fibo.model.entity.ServiceStepRecordEntity
import br.com.fenrerio.fibo.model.entity.ServiceTypeEntity

@Dao
interface ServiceDao {

    /**
     * Passing true returns only self-allocatable services and false only the rest; no call here
     * returns both.
     */
    @Query("SELECT * FROM scheduled_service_table WHERE selfAllocatable = :selfAllocatable")
    suspend fun getScheduledServices(selfAllocatable: Boolean): List<ServiceEntity>

    @Insert
    suspend fun insertScheduledServices(services: List<ServiceEntity>)

    @Query("SELECT * FROM scheduled_service_table WHERE id = :id")
    suspend fun getServiceById(id: Int): ServiceEntity

    @Query("SELECT * FROM step_record_table WHERE id = :id")
    suspend fun getServiceStepRecordById(id: Int): ServiceStepRecordEntity

    /**
     * Removes one partition only, so clearing the self-allocatable list leaves the other list's
     * rows in place.
     */
    @Query("DELETE FROM scheduled_service_table WHERE selfAllocatable = :allocatable")
    suspend fun clearScheduledServices(allocatable: Boolean)

    @Query("DELETE FROM scheduled_service_table WHERE id = :id")
    suspend fun clearScheduledService(id: Int)

    @Query("DELETE FROM types_table")
    suspend fun clearServiceTypes()

    /**
     * Matches on the dId text column, not the integer id, so one call can remove several step
     * records.
     */
    @Query("DELETE FROM step_record_table WHERE dId = :id")
    suspend fun clearServiceStepsBydId(id: String)

    @Query("DELETE FROM step_record_table WHERE id = :id")
    suspend fun clearServiceStepById(id: Int)

    @Insert
    suspend fun insertServiceTypes(services: List<ServiceTypeEntity>)

    @Query("SELECT * FROM types_table WHERE id = :id")
    suspend fun getServiceTypeById(id: Int): ServiceTypeEntity

    @Query("SELECT * FROM types_table")
    suspend fun getServiceTypes(): List<ServiceTypeEntity>

    /**
     * Runs the same statement as clearServiceTypes, emptying types_table rather than
     * scheduled_service_table.
     */
    @Query("DELETE FROM types_table")
    suspend fun deleteServices()

    @Query("SELECT * FROM finish_service_request_table WHERE userId=:userId ORDER BY timestamp ASC")
    suspend fun getFinishServiceRequests(userId: String): List<FinishServiceRequestEntity>

    @Insert
    suspend fun insertFinishServiceRequest(request: FinishServiceRequestEntity)

    @Query("DELETE FROM finish_service_request_table WHERE id=:id")
    suspend fun clearFinishServiceRequestById(id: Int)

    @Query("SELECT * FROM step_record_table WHERE userId=:userId ORDER BY timeStamp ASC")
    suspend fun getServiceStepRecords(userId: String): List<ServiceStepRecordEntity>

    @Insert
    suspend fun insertStepRecord(step: ServiceStepRecordEntity)

    @Insert
    suspend fun insertFreeStepRecord(step: FreeServiceStepRecordEntity)

    /**
     * Deletes free step records for every user, unlike the userId-filtered read below.
     */
    @Query("DELETE FROM free_service_step_record_table")
    suspend fun clearFreeServiceSteps()

    @Query("DELETE FROM free_service_step_record_table WHERE id=:id")
    suspend fun clearFreeServiceStepById(id: Int)

    @Query("SELECT * FROM free_service_step_record_table WHERE userId=:userId ORDER BY timeStamp ASC")
    suspend fun getFreeServiceStepRecords(userId: String): List<FreeServiceStepRecordEntity>

    @Query("SELECT * FROM free_service_step_record_table WHERE id=:id")
    suspend fun getFreeServiceStepRecordById(id: Int): FreeServiceStepRecordEntity
}
