/*
 * Wraps a pending camera permission request for showRationaleForCamera to proceed or cancel. It
 * holds the fragment weakly, and both actions do nothing once the fragment has been collected.
 */
package br.com.fenrerio.fibo.flow.occurrences.view

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class OccurrencesFragmentShowCameraPermissionRequest(
    target: OccurrencesFragment
) : PermissionRequest {

    private val weakTarget: WeakReference<OccurrencesFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(
            PERMISSION_SHOWCAMERA,
            REQUEST_SHOWCAMERA
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onCameraDenied()
    }
}
