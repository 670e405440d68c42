// Stand-in for the Fotoapparat camera library, which no registry serves: only the members this app calls.
package io.fotoapparat.selector

/** Which camera to open. */
enum class LensPosition {
    Back
}

fun back(): LensPosition = LensPosition.Back
