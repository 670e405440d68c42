/*
 * Converts TimeUnit to its string value for storage and back by matching against DAY, WEEK and
 * MONTH.
 */
package br.com.fenrerio.fibo.model.entity.converter

import androidx.room.TypeConverter
import br.com.fenrerio.fibo.model.api.TimeUnit

class TimeUnitConverter {

    @TypeConverter
    fun toTimeUnit(timeUnit: String?): TimeUnit? {
        // Unrecognized text, such as a unit other than these three, reads as null.
        return when (timeUnit) {
            TimeUnit.DAY.value -> TimeUnit.DAY
            TimeUnit.WEEK.value -> TimeUnit.WEEK
            TimeUnit.MONTH.value -> TimeUnit.MONTH
            else -> null
        }
    }

    @TypeConverter
    fun toString(timeUnit: TimeUnit?): String? {
        return timeUnit?.value
    }
}
