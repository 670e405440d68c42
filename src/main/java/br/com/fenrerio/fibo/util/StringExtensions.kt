/*
 * Reports whether a nullable string parses with the shared ISO pattern; null or unparseable input
 * gives false.
 */
package br.com.fenrerio.fibo.util

import java.text.ParseException
import java.text.SimpleDateFormat

fun String?.isIsoDate(): Boolean {
    this ?: return false
    val sdf = SimpleDateFormat(ISO_STRING_PATTERN, locale)
    return try {
        sdf.parse(this)
        true
    } catch (e: ParseException) {
        false
    }
}
