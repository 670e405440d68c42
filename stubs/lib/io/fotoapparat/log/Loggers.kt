// Stand-in for the Fotoapparat camera library, which no registry serves: only the members this app calls.
package io.fotoapparat.log

import android.util.Log

interface Logger {
    fun log(message: String)
}

/** Writes to the Android log. */
fun logcat(): Logger = object : Logger {
    override fun log(message: String) {
        Log.d("Fotoapparat", message)
    }
}

/** Hands each message to every given logger. */
fun loggers(vararg loggers: Logger): Logger = object : Logger {
    override fun log(message: String) {
        loggers.forEach { it.log(message) }
    }
}
