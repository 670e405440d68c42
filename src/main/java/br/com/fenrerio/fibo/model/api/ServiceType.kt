/*
 * Holds a service type that is read and written as JSON through Gson: its steps, follow-up
 * settings, image and a local id. The companion builds sample instances that need no server data.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class ServiceType(
    @Expose var _id: String? = null,
    @Expose var name: String? = null,
    @Expose var tool: String? = null,
    @Expose var steps: List<ServiceStepType>? = null,
    @Expose var followUpTypeId: String? = null,
    @Expose var followUpTimeUnit: TimeUnit? = null,
    @Expose var followUpTimeValue: Double? = null,
    @Expose var imageUrl: String? = null,
    var localId: Int = 0
) {

    companion object {
        /**
         * Builds one sample named Colheita with a null _id and steps from
         * ServiceStepType.mockList(). Its follow-up pairs TimeUnit.MONTH with the value 1.0.
         */
        fun mock() = ServiceType(
            _id = null,
            name = "Colheita",
            tool = "",
            steps = ServiceStepType.mockList(),
            followUpTypeId = "",
            followUpTimeUnit = TimeUnit.MONTH,
            followUpTimeValue = 1.0,
            imageUrl = "https://i.ytimg.com/vi/KhcK_CXVuao/maxresdefault.jpg"
        )

        /**
         * Returns four samples in a fixed order. The last three repeat the field values of mock(),
         * and the first differs from them only in name and image.
         */
        fun mockList() = listOf<ServiceType>(
            ServiceType(
                _id = null,
                name = "Corte de mangará",
                tool = "",
                steps = ServiceStepType.mockList(),
                followUpTypeId = "",
                followUpTimeUnit = TimeUnit.MONTH,
                followUpTimeValue = 1.0,
                imageUrl = "https://www.agencia.cnptia.embrapa.br/recursos/BEF_52_fig_1ID-rdyt6jWg7a.jpg"
            ),
            ServiceType(
                _id = null,
                name = "Colheita",
                tool = "",
                steps = ServiceStepType.mockList(),
                followUpTypeId = "",
                followUpTimeUnit = TimeUnit.MONTH,
                followUpTimeValue = 1.0,
                imageUrl = "https://i.ytimg.com/vi/KhcK_CXVuao/maxresdefault.jpg"
            ),
            ServiceType(
                _id = null,
                name = "Colheita",
                tool = "",
                steps = ServiceStepType.mockList(),
                followUpTypeId = "",
                followUpTimeUnit = TimeUnit.MONTH,
                followUpTimeValue = 1.0,
                imageUrl = "https://i.ytimg.com/vi/KhcK_CXVuao/maxresdefault.jpg"
            ),
            ServiceType(
                _id = null,
                name = "Colheita",
                tool = "",
                steps = ServiceStepType.mockList(),
                followUpTypeId = "",
                followUpTimeUnit = TimeUnit.MONTH,
                followUpTimeValue = 1.0,
                imageUrl = "https://i.ytimg.com/vi/KhcK_CXVuao/maxresdefault.jpg"
            )
        )
    }
}
