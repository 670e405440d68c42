/*
 * Gates audio recording behind runtime permission for every entry in PERMISSION_RECORDAUDIO.
 * recordAudioWithPermissionCheck records at once, passes through showRationaleForAudio, or asks
 * the system. The system's answer comes back tagged REQUEST_RECORDAUDIO, which leads to recording
 * or to one of the two denial handlers.
 */
@file:JvmName("OccurrenceDescriptionFragmentPermissionsDispatcher")

package br.com.fenrerio.fibo.flow.occurrences.view

import permissions.dispatcher.PermissionUtils

internal const val REQUEST_RECORDAUDIO = 0

internal val PERMISSION_RECORDAUDIO = arrayOf("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun OccurrenceDescriptionFragment.recordAudioWithPermissionCheck() {
  // All three permissions must already be held to skip the request.
  if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_RECORDAUDIO)) {
    recordAudio()
  } else {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_RECORDAUDIO)) {
      showRationaleForAudio(OccurrenceDescriptionFragmentRecordAudioPermissionRequest(this))
    } else {
      requestPermissions(PERMISSION_RECORDAUDIO, REQUEST_RECORDAUDIO)
    }
  }
}

fun OccurrenceDescriptionFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  // Results with any other request code are ignored.
  when(requestCode) {
    REQUEST_RECORDAUDIO -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        recordAudio()
      } else {
        // Once a request is denied, Android reports no rationale when the user chose not to be
        // asked again. That case counts as denied forever.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_RECORDAUDIO)) {
          onAudioDeniedForever()
        } else {
          onAudioDenied()
        }
      }
    }
  }
}
