/*
 * Lets showRationaleForAudio resume or abandon the audio permission request: proceed asks the
 * system again, and cancel reports a denial.
 */
package br.com.fenrerio.fibo.flow.occurrences.view

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class OccurrenceDescriptionFragmentRecordAudioPermissionRequest(target: OccurrenceDescriptionFragment) : PermissionRequest {
  /**
   * Held weakly so a pending request does not keep a destroyed fragment in memory. Both methods do
   * nothing once it is gone.
   */
  private val weakTarget: WeakReference<OccurrenceDescriptionFragment> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    target.requestPermissions(PERMISSION_RECORDAUDIO, REQUEST_RECORDAUDIO)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onAudioDenied()
  }
}
