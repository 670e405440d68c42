/*
 * Wraps one private preferences file named FIBO in Context extensions. Each put opens an editor,
 * writes one key and saves asynchronously with apply. Each get returns a fixed default when the
 * key is absent, and the housekeeping calls remove one key or wipe the file.
 */
package br.com.fenrerio.fibo.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Every helper below calls this on each access, so none of them holds a preferences reference.
 */
private fun Context.init(): SharedPreferences? {
    return getSharedPreferences("FIBO", Context.MODE_PRIVATE)
}

/* Default value storing */
fun Context.putStringSharedPref(key: String, value: String) =
    init()?.edit()?.putString(key, value)?.apply()

fun Context.putIntSharedPref(key: String, value: Int) =
    init()?.edit()?.putInt(key, value)?.apply()

fun Context.putLongSharedPref(key: String, value: Long) =
    init()?.edit()?.putLong(key, value)?.apply()

fun Context.putBooleanSharedPref(key: String, value: Boolean) =
    init()?.edit()?.putBoolean(key, value)?.apply()

fun Context.putFloatSharedPref(key: String, value: Float) =
    init()?.edit()?.putFloat(key, value)?.apply()

fun Context.putStringSetSharedPref(key: String, value: Set<String>) =
    init()?.edit()?.putStringSet(key, value)?.apply()

/* Default value Retrieving */
fun Context.getStringFromPref(key: String): String? =
    init()?.getString(key, "")

/**
 * A missing key reads as 0, which cannot be told apart from a stored 0.
 */
fun Context.getIntFromPref(key: String): Int? =
    init()?.getInt(key, 0)

fun Context.getLongFromPref(key: String): Long? =
    init()?.getLong(key, 0)

fun Context.getBooleanFromPref(key: String): Boolean? =
    init()?.getBoolean(key, false)

fun Context.getFloatFromPref(key: String): Float? =
    init()?.getFloat(key, 0F)

fun Context.getStringSetFromPref(key: String): Set<String>? =
    init()?.getStringSet(key, HashSet<String>())

/* House keeping */
fun Context.clearSharedPrefByKey(key: String) =
    init()?.edit()?.remove(key)?.apply()

/**
 * Clears only the FIBO file and leaves other preference files untouched.
 */
fun Context.clearAllSharedPref() = init()?.edit()?.clear()?.apply()
