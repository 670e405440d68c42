/*
 * Shows a form where the user types an occurrence description, can record one audio clip, and then
 * sends the occurrence. The fragment shares an OccurrencesViewModel with the rest of its activity:
 * typing and button clicks are reported to the view model, and the view model sends back an
 * OccurrencesLayoutDecorator that updateUi draws. The audio state moves through IDLE, RECORDING
 * and RECORDED. Entering RECORDING starts the permission check from the dispatcher file, which
 * calls recordAudio once access is granted. onViewCreated wires the lifecycle observer, the
 * LiveData observer and the click listeners, in that order, before any user input.
 */
package br.com.fenrerio.fibo.flow.occurrences.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.occurrences.model.OccurrencesLayoutDecorator
import br.com.fenrerio.fibo.flow.occurrences.model.OccurrencesLayoutDecorator.AudioRecordingState
import br.com.fenrerio.fibo.flow.occurrences.viewmodel.OccurrencesViewModel
import br.com.fenrerio.fibo.util.AudioRecorderTools
import br.com.fenrerio.fibo.util.setEnabledWithAlpha
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_occurrence_description.*
import permissions.dispatcher.PermissionRequest
import timber.log.Timber

class OccurrenceDescriptionFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance. The
     * factory must be injected before the first access, which happens in onViewCreated.
     */
    private val viewModel: OccurrencesViewModel by lazy {
        ViewModelProviders.of(requireActivity(), factory).get(OccurrencesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.fragment_occurrence_description, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Lets the view model receive the fragment's own lifecycle events, not those of its view.
        lifecycle.addObserver(viewModel)
        setupObservers()
        setListeners()
    }

    override fun viewModel(): BaseViewModel = viewModel

    private fun setupObservers() {
        // The view is the lifecycle owner here, so a recreated view does not add a second
        // observer; null decorators are ignored.
        viewModel.occurrencesLayoutDecoratorLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { uiReadyModel ->
                updateUi(uiReadyModel)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, not just the first one.
        viewModel.onStartedDescription()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the dispatcher extension, which calls recordAudio or a denial
        // handler.
        onRequestPermissionsResult(requestCode, grantResults)
    }

     /**
      * Called by the permission dispatcher after access is confirmed. It passes the recorder's
      * result to the view model.
      */
     fun recordAudio() {
         viewModel.onAudioRecording(AudioRecorderTools.recordAudio())
     }

     fun showRationaleForAudio(request: PermissionRequest) {
         // No rationale is shown to the user; proceed asks the system for the permissions again
         // right away.
         request.proceed()
     }

     /**
      * Only logs the denial; nothing in the view model is changed here.
      */
     fun onAudioDenied() {
         Timber.tag("camera").d("Audio permission denied")
     }

     fun onAudioDeniedForever() {
         Timber.tag("camera").d("Audio permission denied forever")
     }

    private fun setListeners() {

        // This is the starting listener. onAudioIdle and onAudioRecording replace it each time the
        // state changes.
        recordAudioButton.setOnClickListener {
            viewModel.onAudioRecordingStateChanged(AudioRecordingState.RECORDING)
        }

        textDescriptionEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so the view model always receives text.
                viewModel.onOccurrenceTextDescriptionChanged(s?.toString() ?: "")

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        sendOccurrenceDescriptionButton.setOnClickListener {
                viewModel.sendOccurrence()
        }

        ivBackArrow.setOnClickListener {
            // Does nothing when activityReference returns null.
            activityReference()?.onBackPressed()
        }
    }

    private fun updateUi(uiModel: OccurrencesLayoutDecorator) {

        sendOccurrenceDescriptionButton.isEnabled = uiModel.isDescriptionDone

        // The audio handlers run only when the decorator marks the state as changed. Other updates
        // only touch the send controls.
        if (uiModel.audioStateChanged) {
            when (uiModel.audioRecordingState) {
                AudioRecordingState.IDLE -> onAudioIdle()
                AudioRecordingState.RECORDING -> onAudioRecording()
                AudioRecordingState.RECORDED -> onAudioRecorded()
            }
        }

        // Sending waits for a recording to end.
        listOf(sendOccurrenceDescriptionButton, occurrenceButtonText, imgEnviar).forEach {
            // For example, a finished description with state RECORDED enables all three views. The
            // same description during RECORDING disables them.
            it.setEnabledWithAlpha(uiModel.isDescriptionDone && uiModel.audioRecordingState != AudioRecordingState.RECORDING)
        }

        if (uiModel.isTagInvalid) {
            onInvalidTag()
            // The flag is cleared on the decorator itself, so the same object delivered again does
            // not navigate a second time.
            uiModel.isTagInvalid = false
        }
    }

    private fun onInvalidTag() {
        activityReference()?.findNavController()?.navigate(R.id.action_occurenceDescriptionFragment_to_occurrenceFragment)
    }

    /**
     * Returning to idle re-enables typing, hides the playback controls and makes the record button
     * start a new recording. It also stops the recorder.
     */
    private fun onAudioIdle() {
        textDescriptionEditText.isEnabled = true
        recordingAudioTextView.text = getString(R.string.not_recording_audio)
        recordAudioButton.text = getString(R.string.record_audio)
        hearAudioButton.visibility = View.GONE
        deleteAudioButton.visibility = View.GONE
        recordAudioButton.visibility = View.VISIBLE
        recordAudioButton.setOnClickListener {
            viewModel.onAudioRecordingStateChanged(AudioRecordingState.RECORDING)
        }
        AudioRecorderTools.stopRecording()
    }

    private fun onAudioRecording() {
        textDescriptionEditText.isEnabled = false
        sendOccurrenceDescriptionButton.isEnabled = false
        recordingAudioTextView.text = getString(R.string.recording_audio)
        recordAudioButton.text = getString(R.string.stop_record_audio)
        hearAudioButton.visibility = View.GONE
        // The same button now ends the recording by moving the state to RECORDED.
        recordAudioButton.setOnClickListener {
            viewModel.onAudioRecordingStateChanged(AudioRecordingState.RECORDED)
        }
        // Recording starts in recordAudio only after the permission check succeeds. A recording
        // already running (the state delivered again, e.g. on start) goes on.
        if (AudioRecorderTools.mediaRecorder == null) recordAudioWithPermissionCheck()
    }

    private fun onAudioRecorded() {
        // The recorder is stopped before the playback and delete controls are shown.
        AudioRecorderTools.stopRecording()
        textDescriptionEditText.isEnabled = true
        recordingAudioTextView.text = getString(R.string.recorded_audio)
        recordAudioButton.text = getString(R.string.erase_audio)
        recordAudioButton.visibility = View.GONE
        hearAudioButton.visibility = View.VISIBLE
        deleteAudioButton.visibility = View.VISIBLE
        deleteAudioButton.setOnClickListener {
            deleteAudio()
        }
        hearAudioButton.setOnClickListener {
            // Plays the last clip held by the view model and swaps the status text for the blast
            // view. The view is shown even when no session id is attached to it.
            AudioRecorderTools.playAudio(viewModel.retrieveLastRecordedAudio())
            blast.visibility = View.VISIBLE
            recordingAudioTextView.visibility = View.GONE
            if (AudioRecorderTools.audioSession != -1){
                blast.setAudioSessionId(AudioRecorderTools.audioSession)

            }

        }
    }

    private fun deleteAudio() {
        // Only the stored clip and the blast view are cleared here; the audio state is left to the
        // view model.
        viewModel.eraseLastRecordedAudio()
        blast.visibility = View.GONE
        recordingAudioTextView.visibility = View.VISIBLE
        blast.release()
    }

}
