// Stand-in for the Fotoapparat camera library, which no registry serves: only the members this app calls.
package io.fotoapparat.parameter

/** How the preview fills its view. */
enum class ScaleType {
    CenterCrop
}
