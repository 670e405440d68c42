// Stand-in for the Fotoapparat camera library, which no registry serves: only the members this app calls.
// The taken picture: a 640x480 JPEG of one colour, saved when asked.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.Color
import io.fotoapparat.log.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PhotoResult internal constructor(
    private val logger: Logger,
    private val cameraErrorCallback: (Throwable) -> Unit
) {

    /** Writes the picture to the file now; the result is empty when writing failed. */
    fun saveToFile(file: File): PendingResult<Unit> {
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(0x4D, 0xB6, 0xAC))
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            logger.log("Picture saved to $file")
            PendingResult(Unit)
        } catch (e: IOException) {
            cameraErrorCallback(e)
            PendingResult(null)
        } finally {
            bitmap.recycle()
        }
    }
}
