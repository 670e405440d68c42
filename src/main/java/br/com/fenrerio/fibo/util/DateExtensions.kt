/*
 * Converts dates between ISO UTC strings, dd/MM/yyyy display text and yyyy-MM-dd sortable text,
 * and compares dates with the current local day. Each helper builds a fresh SimpleDateFormat per
 * call, so no formatter is shared.
 */
package br.com.fenrerio.fibo.util

import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val ISO_STRING_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
const val APP_DATE_PATTERN = "dd/MM/yyyy"
const val YMD_SORT_STRING_PATTERN = "yyyy-MM-dd"

/**
 * Read once at load, so later changes to the default locale are ignored.
 */
val locale: Locale = Locale.getDefault()

/** ISO dates are read and written in UTC, as the backend sends them. */
private fun isoFormat() = SimpleDateFormat(ISO_STRING_PATTERN, locale).apply { timeZone = TimeZone.getTimeZone("UTC") }

fun Date.toISOString(): String = isoFormat().format(this)

fun String.ISOStringToDate(): Date = isoFormat().parse(this)

/**
 * Any parse failure yields null instead of throwing.
 */
fun String.ISOStringToDateOrNull(): Date? = runCatching {
    isoFormat().parse(this)
}.getOrNull()

@Throws(ParseException::class)
fun String.to_ddMMyyyy(): String {
    // The instant is parsed as UTC but printed in the device time zone, so instants near midnight
    // can show a neighbouring day.
    val date = isoFormat().parse(this)
    val sdf = SimpleDateFormat(APP_DATE_PATTERN, locale)
    return sdf.format(date.time)
}

fun String.isoTo_yyyyMMdd(): String {
    val date = this.ISOStringToDate()
    val sdf = SimpleDateFormat(YMD_SORT_STRING_PATTERN, locale)
    return sdf.format(date.time)
}

fun String.from_yyyyMMdd(): Date {
    val sdf = SimpleDateFormat(YMD_SORT_STRING_PATTERN, locale)
    return sdf.parse(this)
}

fun Date.toTextDate(todayString: String? = null, pattern: String): String {
    return if (!todayString.isNullOrEmpty() && this.isToday()) {
        todayString
    } else {
        val sdf = SimpleDateFormat(pattern)
        sdf.format(this)
    }
}

fun Date.addDays(daysToAdd: Int): Date {

    return Calendar.getInstance().apply {
        time = this@addDays
        // Calendar rolls over months and years, and a negative count moves back.
        add(Calendar.DATE, daysToAdd)
    }.time
}

fun Date?.isToday(): Boolean = this?.let { DateUtils.isToday(it.time) } ?: false

fun Date?.afterToday(): Boolean = this?.let {
    val now = Date()
    // Any later time today still returns false; only tomorrow onward counts.
    !it.isSameDay(now) && it.after(now)
} ?: false

fun Date?.isSameDay(date: Date): Boolean {
    if (this == null) return false

    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = date
    // The year check keeps equal day-of-year numbers in different years apart.
    return cal2[Calendar.DAY_OF_YEAR] == cal1[Calendar.DAY_OF_YEAR] && cal2[Calendar.YEAR] == cal1[Calendar.YEAR]
}
