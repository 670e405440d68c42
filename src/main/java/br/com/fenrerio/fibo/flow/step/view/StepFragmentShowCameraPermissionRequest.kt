/*
 * Holds the fragment while the camera rationale is on screen. It then either requests the
 * permission again or reports a denial.
 */
package br.com.fenrerio.fibo.flow.step.view

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class StepFragmentShowCameraPermissionRequest(target: StepFragment) : PermissionRequest {
    /**
     * The fragment may be gone before the user answers the rationale. In that case proceed and
     * cancel do nothing.
     */
    private val weakTarget: WeakReference<StepFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onCameraDenied()
    }
}
