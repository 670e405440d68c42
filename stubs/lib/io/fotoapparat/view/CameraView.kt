// Stand-in for the Fotoapparat camera library, which no registry serves: only the members this app calls.
// The camera preview: with no camera, a plain dark area.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38))
    }
}
