/*
 * Collects the state of an occurrence entered step by step (photos, audio, scanned tag and text),
 * with a flag per step, and converts it into an Occurrence. Callers set fields directly, but audio
 * changes should go through changeAudioState so the change flag stays correct.
 */
package br.com.fenrerio.fibo.flow.occurrences.model

import br.com.fenrerio.fibo.model.api.Occurrence
import br.com.fenrerio.fibo.model.api.TagType
import br.com.fenrerio.fibo.util.toISOString
import java.util.Calendar

data class OccurrencesLayoutDecorator(
        var photos: MutableList<String>? = null,
        var audio: MutableList<String>? = null,
        var isPhotoStepDone: Boolean = false,
        var scanMode: ScanMode = ScanMode.QR_CODE,
        var isMultiScanEnabled: Boolean = false,
        var isScanDone: Boolean = false,
        var tagType: TagType = TagType.QR,
        var tagCode: String = "",
        var audioRecordingState: AudioRecordingState = AudioRecordingState.IDLE,
        var audioStateChanged: Boolean = true,
        var textDescription: String = "",
        var isDescriptionDone: Boolean = false,
        var isTagInvalid: Boolean = false
) {
    enum class ScanMode {
        QR_CODE, NFC;

        /**
         * Any mode other than QR_CODE maps to NFC.
         */
        fun toTagType(): TagType {
            return when (this) {
                QR_CODE -> TagType.QR
                else -> TagType.NFC
            }
        }
    }

    enum class AudioRecordingState {
        IDLE, RECORDING, RECORDED
    }

    fun changeAudioState(audioRecordingState: AudioRecordingState) {
        // Compared before assigning, so repeating the same state, such as RECORDING twice, gives
        // false.
        audioStateChanged = this.audioRecordingState != audioRecordingState
        this.audioRecordingState = audioRecordingState
    }

    /**
     * Only content fields go into the result. The scan mode and flags stay behind, and the date is
     * the current time at each call.
     */
    fun toOccurrence(): Occurrence = Occurrence(
            images = photos,
            audios = audio,
            description = textDescription,
            tagType = tagType,
            tagCode = tagCode,
            date = Calendar.getInstance().time.toISOString()
    )
}
