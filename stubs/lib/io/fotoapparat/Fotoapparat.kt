// Stand-in for the Fotoapparat camera library, which no registry serves: only the members this app calls.
// There is no camera here: start and stop only log, and a picture is a plain placeholder JPEG.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPosition
import io.fotoapparat.view.CameraView

class Fotoapparat(
    context: Context,
    view: CameraView,
    private val scaleType: ScaleType,
    private val lensPosition: LensPosition,
    private val logger: Logger,
    private val cameraErrorCallback: (Throwable) -> Unit
) {

    fun start() {
        logger.log("Camera started: $lensPosition lens, $scaleType preview")
    }

    fun stop() {
        logger.log("Camera stopped")
    }

    /** Failures while saving the picture go to cameraErrorCallback. */
    fun takePicture(): PhotoResult {
        logger.log("Picture taken")
        return PhotoResult(logger, cameraErrorCallback)
    }
}
