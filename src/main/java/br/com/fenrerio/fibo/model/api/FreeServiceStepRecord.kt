/*
 * Holds one service step for Gson, mapping the JSON keys name, typeId, workersId and dueDate onto
 * differently named properties; every field is nullable or defaulted, so records can be built
 * empty and then checked with isValid.
 */
package br.com.fenrerio.fibo.model.api

import br.com.fenrerio.fibo.util.isIsoDate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FreeServiceStepRecord(
    @Expose
    @field:SerializedName("name")
    var serviceTypeName: String? = null,
    @Expose
    @field:SerializedName("typeId")
    var serviceTypeId: String? = null,
    @Expose
    @field:SerializedName("workersId")
    var workersIds: List<String>? = null,
    @Expose
    @field:SerializedName("dueDate")
    var date: String? = null,
    @Expose
    var tagType: TagType? = null,
    @Expose
    var tagCode: String? = null,
    @Expose
    var selfAllocatable: Boolean? = null,
    @Expose
    var customField: String? = null,
    @Expose
    var stepTypeId: String? = null,
    var localId: Int = 0
) {
    /**
     * Only the tag type, tag code, workers list and the isIsoDate check on date count here, so a
     * default-built record such as mock() fails.
     */
    fun isValid(): Boolean {
        return tagType != null
            && tagCode != null
            && workersIds != null
            && date.isIsoDate()
    }

    companion object {
        fun mock(): FreeServiceStepRecord {
            return FreeServiceStepRecord()
        }

        /**
         * Returns three separate all-default instances.
         */
        fun mockList(): List<FreeServiceStepRecord> {
            return listOf(
                mock(),
                mock(),
                mock()
            )
        }
    }
}
