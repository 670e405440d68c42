/*
 * Record of a free service step; every field is nullable and defaults to null.
 */
package br.com.fenrerio.fibo.model.entity

import br.com.fenrerio.fibo.model.api.TagType
import br.com.fenrerio.fibo.util.isIsoDate

data class FreeServiceStepRecordEntity(
        var id: Int = 0,
        var serviceTypeName: String? = null,
        var serviceTypeId: String? = null,
        var workersIds: List<String>? = null,
        var date: String? = null,
        var tagType: TagType? = null,
        var tagCode: String? = null,
        var selfAllocatable: Boolean? = null,
        var customField: String? = null,
        var typeId: String? = null
) {
    /**
     * An empty workersIds list still passes, since only nullness is checked. The mock entity fails
     * because its tagType is null, so the remaining checks are never reached.
     */
    fun isValid(): Boolean {
        return tagType != null &&
                tagCode != null &&
                workersIds != null &&
                date.isIsoDate()
    }

    companion object {
        fun mock(): FreeServiceStepRecordEntity =
                FreeServiceStepRecordEntity()

        /**
         * Three equal all-null records.
         */
        fun mockList(): List<FreeServiceStepRecordEntity> =
                listOf(mock(), mock(), mock())
    }
}
