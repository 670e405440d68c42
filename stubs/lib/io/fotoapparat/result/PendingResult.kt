// Stand-in for the Fotoapparat camera library, which no registry serves: only the members this app calls.
// A result that hands its value to a callback on the main thread.
package io.fotoapparat.result

import android.os.Handler
import android.os.Looper

class PendingResult<T : Any> internal constructor(private val value: T?) {

    /** The callback runs later on the main thread, and only when there is a value. */
    fun whenDone(callback: (T) -> Unit) {
        value?.let { Handler(Looper.getMainLooper()).post { callback(it) } }
    }
}
