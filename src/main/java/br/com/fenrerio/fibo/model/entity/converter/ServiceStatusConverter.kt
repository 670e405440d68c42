/*
 * Maps ServiceStatus to its string value for Room and back, matching the stored text against each
 * constant's value.
 */
package br.com.fenrerio.fibo.model.entity.converter

import androidx.room.TypeConverter
import br.com.fenrerio.fibo.model.api.ServiceStatus

class ServiceStatusConverter {

    @TypeConverter
    fun toStatus(status: String?): ServiceStatus? {
        // Text that matches none of the three values, and a null column, both read as a null
        // status.
        return when (status) {
            ServiceStatus.SCHEDULED.value -> ServiceStatus.SCHEDULED
            ServiceStatus.IN_PROGRESS.value -> ServiceStatus.IN_PROGRESS
            ServiceStatus.FINISHED.value -> ServiceStatus.FINISHED
            else -> null
        }
    }

    @TypeConverter
    fun toString(status: ServiceStatus?): String? {
        return status?.value
    }
}
