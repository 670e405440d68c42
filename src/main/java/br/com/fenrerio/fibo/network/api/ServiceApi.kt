/*
 * Declares Retrofit suspend calls for the service workflow. These fetch the user's services or
 * self-allocatable services over an optional date range, fetch service types, post step records
 * for one service or for single services, and finish a service. Calls without a return type signal
 * failure only by throwing.
 */
package br.com.fenrerio.fibo.network.api

import br.com.fenrerio.fibo.model.api.FinishServiceRequest
import br.com.fenrerio.fibo.model.api.FreeServiceStepRecord
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.api.ServiceStepRecord
import br.com.fenrerio.fibo.model.api.ServiceType

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceApi {

    companion object {
        private const val SERVICE_STEP_PATH = "/services/{serviceId}/steps"
        private const val FREE_SERVICE_PATH = "/services/single"
        private const val GET_SERVICES_PATH = "/me/services"
        private const val SERVICE_TYPE_PATH = "/servicetypes"
        private const val GET_SELF_ALLOCATABLE_SERVICES_PATH = "/me/services/selfallocatable"
        private const val SERVICE_ID_PATH_PARAM = "serviceId"
        private const val FINISH_SERVICE_PATH = "/services/{serviceId}/finish"
        private const val SERVICES_PATH = "/services"
    }

    @POST(FINISH_SERVICE_PATH)
    suspend fun finishService(
        @Path(SERVICE_ID_PATH_PARAM) serviceId: String,
        @Body request: FinishServiceRequest
    )

    @GET(GET_SERVICES_PATH)
    suspend fun getServices(
        @Query("from") initialDate: String? = null,
        @Query("to") finalDate: String? = null
    ): List<Service>

    @GET(SERVICE_TYPE_PATH)
    suspend fun getServiceTypes(): List<ServiceType>

    @GET(GET_SELF_ALLOCATABLE_SERVICES_PATH)
    suspend fun getServicesSelfAllocatable(
        @Query("from") initialDate: String? = null,
        @Query("to") finalDate: String? = null
    ): List<Service>

    @POST(SERVICE_STEP_PATH)
    suspend fun syncServiceSteps(
        @Path(SERVICE_ID_PATH_PARAM) serviceId: String,
        @Body steps: List<ServiceStepRecord>
    )

    @POST(FREE_SERVICE_PATH)
    suspend fun syncFreeServiceSteps(@Body steps: List<FreeServiceStepRecord>)
}
