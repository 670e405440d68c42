/*
 * Collects the data for one occurrence report (photos, a QR or NFC tag scan, recorded audio files
 * and a text description) in a single mutable OccurrencesLayoutDecorator. Each event handler
 * changes that one instance in place and then republishes the same object through the LiveData, so
 * observers redraw from it. sendOccurrence turns the collected state into an Occurrence, stamps
 * the logged user's id, and sends it through the repository on the IO dispatcher. It then switches
 * to Main to either reset everything and show dialogs, or flag the tag as invalid.
 */
package br.com.fenrerio.fibo.flow.occurrences.viewmodel

import android.app.Application
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.occurrences.model.OccurrencesLayoutDecorator
import br.com.fenrerio.fibo.model.api.Occurrence
import br.com.fenrerio.fibo.model.api.TagType
import br.com.fenrerio.fibo.repository.OccurrenceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import br.com.fenrerio.fibo.util.AudioRecorderTools
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OccurrencesViewModel @Inject constructor(
    private val appContext: Application,
    private val repository: OccurrenceRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository, appContext) {

    /**
     * One instance lives for the ViewModel's lifetime; once published, the LiveData value is this
     * same object, so reads through the LiveData see the field's current state.
     */
    private val occurrencesLayoutDecorator by lazy { OccurrencesLayoutDecorator() }

    //region Observables
    val occurrencesLayoutDecoratorLiveData by lazy { MutableLiveData<OccurrencesLayoutDecorator>() }
    //endregion

    //region Step Events

    fun clearOccurrence() {
        occurrencesLayoutDecorator.apply {
            changeAudioState(OccurrencesLayoutDecorator.AudioRecordingState.IDLE)
            audio = ArrayList()
            photos = ArrayList()
            isPhotoStepDone = false
            scanMode = OccurrencesLayoutDecorator.ScanMode.QR_CODE
            isMultiScanEnabled = false
            isScanDone = false
            tagType = TagType.QR
            tagCode = ""
            audioStateChanged = true
            textDescription = ""
            isDescriptionDone = false
        }
        occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
    }

    fun onStartedDescription() {
        occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
        hideLoading()
    }

    /**
     * Each path is appended and published in turn; with nothing published yet, the first path
     * starts a new list, e.g. [a, b] gives [a] and then [a, b] read back from the LiveData; null
     * input does nothing.
     */
    fun onPhotoResult(photo: ArrayList<String>?) {
        photo?.forEach {
            val photos: MutableList<String> = occurrencesLayoutDecoratorLiveData.value?.photos
                ?: ArrayList()
            photos.add(it)
            occurrencesLayoutDecorator.apply {
                isPhotoStepDone = true
                this.photos = photos
            }
            occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
        }
    }

    fun onScanPathChanged(newMode: OccurrencesLayoutDecorator.ScanMode) {
        // Selecting the current mode again neither changes the tag type nor notifies observers.
        if (newMode != occurrencesLayoutDecorator.scanMode) {
            occurrencesLayoutDecorator.apply {
                scanMode = newMode
                tagType = newMode.toTagType()
            }
            occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
        }
    }

    fun onMultipleScansChanged(isMultiScanEnabled: Boolean) {
        occurrencesLayoutDecorator.isMultiScanEnabled = isMultiScanEnabled
        occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
    }

    /**
     * Both scan callbacks ignore an empty result, leaving the previous scan untouched.
     */
    fun onNfcScan(result: String) {
        onScanComplete(result, TagType.NFC)
    }

    fun onQrCodeScan(result: String) {
        onScanComplete(result, TagType.QR)
    }

    fun onAudioRecordingStateChanged(newState: OccurrencesLayoutDecorator.AudioRecordingState) {
        // Skipping an unchanged state avoids redundant redraws.
        if (occurrencesLayoutDecorator.audioRecordingState == newState) {
            return
        }
        occurrencesLayoutDecorator.changeAudioState(newState)
        occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
    }

    fun onOccurrenceTextDescriptionChanged(newDescription: String) {
        occurrencesLayoutDecorator.apply {
            textDescription = newDescription
            // The description step counts as done when there is any text or at least one recorded
            // audio file.
            isDescriptionDone = hasDescription()
        }
        occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
    }

    /**
     * Unlike the other handlers, this does not republish, so observers only see the new file with
     * the next publish.
     */
    fun onAudioRecording(filePath: String) {
        if (occurrencesLayoutDecorator.audio == null) {
            occurrencesLayoutDecorator.audio = ArrayList()
        }
        occurrencesLayoutDecorator.audio?.add(filePath)
        occurrencesLayoutDecorator.isDescriptionDone = hasDescription()
    }

    private fun onAudioRemoved(filePath: String) {
        occurrencesLayoutDecorator.audio?.remove(filePath)
        occurrencesLayoutDecorator.apply {
            isDescriptionDone = hasDescription()
            changeAudioState(OccurrencesLayoutDecorator.AudioRecordingState.IDLE)
        }
        occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
    }

    private fun onErrorRemovingAudio() {
        // When erasing fails, every recorded path is dropped from the state, not only the last
        // one.
        occurrencesLayoutDecorator.audio?.clear()
        occurrencesLayoutDecorator.apply {
            isDescriptionDone = hasDescription()
            changeAudioState(OccurrencesLayoutDecorator.AudioRecordingState.IDLE)
        }
        occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
    }

    fun eraseLastRecordedAudio() {
        // Returns an empty string when nothing has been recorded or nothing was published yet.
        val file: String = retrieveLastRecordedAudio()
        if (AudioRecorderTools.eraseAudio(file)) {
            onAudioRemoved(file)
        } else {
            onErrorRemovingAudio()
        }
    }

    /**
     * Loading is shown and the Occurrence is built on the calling thread, before the coroutine
     * starts, so later edits to the decorator do not change what is sent.
     */
    fun sendOccurrence() {
        showLoading()
        val occurrence: Occurrence = occurrencesLayoutDecorator.toOccurrence()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With no logged user, or one whose _id is null, nothing can be sent: that is a
                // failure, not a success.
                getLoggedUser()?._id?.also {
                    occurrence.userId = it
                    repository.addOccurrence(appContext.contentResolver, occurrence)
                } ?: throw IllegalStateException("No logged user to send the occurrence as")
                // LiveData.setValue must run on the main thread, so both outcomes switch back to
                // Main.
                withContext(Dispatchers.Main) {
                    onSendOccurrenceSuccess()
                }
            } catch (throwable: Throwable) {
                withContext(Dispatchers.Main) {
                    onError(throwable)
                }
            }
        }
    }
    //endregion

    private fun onScanComplete(result: String, tagType: TagType) {
        if (result.isEmpty()) return
        occurrencesLayoutDecorator.apply {
            this.tagType = tagType
            tagCode = result
            isScanDone = true
        }
        occurrencesLayoutDecoratorLiveData.value = occurrencesLayoutDecorator
    }

    internal fun onSendOccurrenceSuccess() {
        clearOccurrence()
        hideLoading()
        showDoneDialog()
        // Handler() binds to the calling thread's looper, here the main one; the second dialog
        // appears 1500 ms after the done dialog.
        Handler().postDelayed(Runnable {
            showMultipleDialog()
        }, 1500)
    }

    /**
     * Every failure, including a missing user or a repository error, is shown with the invalid-tag
     * message and marks the tag invalid.
     */
    internal fun onError(throwable: Throwable) {
        hideLoading()
        showError(throwable, R.string.invalid_tag)
        occurrencesLayoutDecorator.isTagInvalid = true
        occurrencesLayoutDecoratorLiveData.postValue(occurrencesLayoutDecorator)
    }

    fun retrieveLastRecordedAudio(): String =
        occurrencesLayoutDecoratorLiveData.value?.audio?.lastOrNull() ?: ""


    private fun hasDescription(): Boolean {
        // A null audio list counts as having no audio.
        return occurrencesLayoutDecorator.textDescription.isNotEmpty()
                || occurrencesLayoutDecorator.audio?.isNotEmpty() ?: false
    }
}
