/*
 * Holds one recorded service step. When Gson filters on @Expose, only the annotated fields are
 * written, so localId, serviceId and localServiceId are left out of that output.
 */
package br.com.fenrerio.fibo.model.api

import br.com.fenrerio.fibo.util.isIsoDate
import com.google.gson.annotations.Expose

data class ServiceStepRecord(

        @Expose
        var date: String? = null,

        @Expose
        var userId: String? = null,

        @Expose
        var tagType: TagType? = null,

        @Expose
        var tagCode: String? = null,

        @Expose
        var customField: String? = null,

        @Expose
        var stepTypeId: String? = null,

        var localId: Int = 0,

        var serviceId: String? = null,

        var localServiceId: Int? = null

) {

    /**
     * True only when tagType, tagCode and userId are set and date passes isIsoDate; stepTypeId and
     * customField may stay null.
     */
    fun isValid(): Boolean = tagType != null && tagCode != null && userId != null && date.isIsoDate()

    companion object {

        // Every field keeps its default, so a mock record fails isValid.
        fun mock() = ServiceStepRecord()

        fun mockList() = listOf(mock(), mock(), mock())
    }
}
