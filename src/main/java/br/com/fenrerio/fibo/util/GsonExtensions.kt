/*
 * Deserializes a JSON array into a list, returning null when the input is null or parsing throws
 * any exception.
 */
package br.com.fenrerio.fibo.util

import com.google.gson.Gson

private inline fun <reified T> Gson.deserializeList(json: String?, clazz: Class<Array<T>>): List<T>? {
    return if (json != null) {
        try {
            fromJson(json, clazz).toList()
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
}
