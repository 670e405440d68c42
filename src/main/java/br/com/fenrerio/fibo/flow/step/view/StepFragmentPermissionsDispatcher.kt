/*
 * Asks for the camera permission before StepFragment.showCamera runs. If it is already granted,
 * the camera opens at once. Otherwise the fragment first shows a rationale, when Android asks for
 * one, or requests the permission with REQUEST_SHOWCAMERA. The fragment must forward its
 * permission result here.
 */
@file:JvmName("StepFragmentPermissionsDispatcher")

package br.com.fenrerio.fibo.flow.step.view

import permissions.dispatcher.PermissionUtils

internal const val REQUEST_SHOWCAMERA = 2

internal val PERMISSION_SHOWCAMERA = arrayOf("android.permission.CAMERA")

fun StepFragment.showCameraWithPermissionCheck() {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *PERMISSION_SHOWCAMERA)) {
        showCamera()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWCAMERA)) {
            showRationaleForCamera(StepFragmentShowCameraPermissionRequest(this))
        } else {
            requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA)
        }
    }
}

/**
 * Ignores any other request code. The camera opens only if every entry in grantResults is granted.
 */
fun StepFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHOWCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showCamera()
            } else {
                onCameraDenied()
            }
        }
    }
}
