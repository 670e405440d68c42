/*
 * Guards showCamera with a runtime permission check and routes the system's answer to the
 * fragment's callbacks. If all permissions are held the camera opens at once. Otherwise the flow
 * goes through the rationale or a direct request, and onRequestPermissionsResult finishes it.
 */
@file:JvmName("OccurrencesFragmentPermissionsDispatcher")

package br.com.fenrerio.fibo.flow.occurrences.view

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * Matched in onRequestPermissionsResult; other codes fall through the when and are ignored.
 */
internal const val REQUEST_SHOWCAMERA = 1

internal val PERMISSION_SHOWCAMERA =
    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun OccurrencesFragment.showCameraWithPermissionCheck() {
    // All four permissions must already be granted; if even one is missing, the request path is
    // taken.
    if ((PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_SHOWCAMERA))) {
        showCamera()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWCAMERA)) {
            showRationaleForCamera(OccurrencesFragmentShowCameraPermissionRequest(this))
        } else {
            requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA)
        }
    }
}

fun OccurrencesFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHOWCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showCamera()
            } else {
                // A denial with no rationale to show is treated as permanent.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWCAMERA)) {
                    onCameraDeniedForever()
                } else {
                    onCameraDenied()
                }
            }
        }
    }
}
