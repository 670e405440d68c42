/*
 * Shows one step of a service flow and keeps it in step with StepViewModel. The step's arguments
 * go to the view model, and clicks, typed weight text and scan results are forwarded to it. The
 * screen is redrawn from two observed LiveData streams: setupLive decides which views are shown
 * (setupUi), and stepLayoutDecoratorLiveData fills in the content (updateUi). One-shot events in
 * the layout state, the scan beep and the scan-result toast, are reported back to the view model
 * after they run. Scanning passes a camera permission check and then opens ScannerActivity, whose
 * QR or NFC text returns through onActivityResult.
 */
package br.com.fenrerio.fibo.flow.step.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.fenrerio.fibo.GlideApp
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity
import br.com.fenrerio.fibo.flow.step.model.StepLayoutDecorator
import br.com.fenrerio.fibo.flow.step.model.StepSetupDecorator
import br.com.fenrerio.fibo.flow.step.viewmodel.StepViewModel
import br.com.fenrerio.fibo.flow.task.worker.FinishServiceSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.FreeServiceStepSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.OccurrencesSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.ServiceStepSyncWorker
import br.com.fenrerio.fibo.util.hide
import br.com.fenrerio.fibo.util.isSpeaking
import br.com.fenrerio.fibo.util.show
import br.com.fenrerio.fibo.util.speak
import br.com.fenrerio.fibo.util.stopSpeak

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_step.view.*

import mehdi.sakout.fancybuttons.FancyButton

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

import timber.log.Timber

/**
 * PermissionsDispatcher builds showCameraWithPermissionCheck and the two-argument
 * onRequestPermissionsResult from the annotated camera methods below.
 */
@RuntimePermissions
class StepFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Built on first access, which must come after factory has been injected; reading an unset
     * lateinit throws.
     */
    private val viewModel: StepViewModel by lazy {
        ViewModelProviders.of(this, factory).get(StepViewModel::class.java)
    }

    override fun viewModel(): BaseViewModel = viewModel

    /**
     * Created on the first scan-ok beep in updateUi and released in onStop; null means no player
     * is held.
     */
    private var toneG: ToneGenerator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_step, container, false)
        // Bundle getters return 0 or false for a missing key, so these values are null only when
        // arguments itself is null.
        val serviceId = arguments?.getInt(SERVICE_ID)
        val serviceTypeId = arguments?.getInt(SERVICE_TYPE_ID)
        val stepTypeId = arguments?.getString(STEP_TYPE_ID)
        val customStep = arguments?.getBoolean(IS_CUSTOM_STEP)
        // Runs on every view creation, so the view model gets the arguments again each time the
        // view is rebuilt.
        viewModel.setArgs(
            serviceId,
            serviceTypeId,
            stepTypeId,
            customStep
        )
        view.ivBackArrow.setOnClickListener {
            activityReference()?.findNavController()?.navigateUp()
        }

        view.ivAudio.setOnClickListener {
            viewModel.onSpeakClick()
        }

        // Sends the field's current text when the user confirms, apart from the per-keystroke
        // updates sent by the watcher below.
        view.buttonDoneInput.setOnClickListener {
            hideKeyboard()
            viewModel.onInputDone(view.tieWeight.text.toString())
        }

        // The generated call runs showCamera once camera permission is granted; otherwise it asks
        // for permission and ends in showRationaleForCamera or onCameraDenied.
        view.buttonScan.setOnClickListener {
            showCameraWithPermissionCheck()
        }

        view.buttonFinish.setOnClickListener {
            viewModel.onFinishClick()
        }

        view.tieWeight.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Also fires when updateUi clears the field while hiding the input, so the view model
            // then receives an empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onWeightTextChanged(s.toString())
            }
        })

        view.cardTitle.setBackgroundResource(R.drawable.round_card)


        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers use the fragment as their owner, and LiveData delivers only while it is
        // started, which is after onCreateView, so requireView in setupUi and updateUi has a view.
        lifecycle.addObserver(viewModel)
        setupObservers()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to this screen queues all four sync workers again.
        ServiceStepSyncWorker.dispatch()
        FreeServiceStepSyncWorker.dispatch()
        FinishServiceSyncWorker.dispatch()
        OccurrencesSyncWorker.dispatch()
    }

    override fun onStop() {
        super.onStop()
        // Stops speech when the fragment is no longer visible, and frees the scan tone's player.
        stopSpeak()
        toneG?.release()
        toneG = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant result to the generated code, which calls showCamera or onCameraDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun showCamera() {
        // ScannerActivity receives the ids, the continuous-scan flag and the step type; the scan
        // result comes back under SCAN_REQUEST.
        val intent = Intent(context, ScannerActivity::class.java)
        intent.putExtra("SERVICE_ID_SCAN", viewModel.getServiceId())
        intent.putExtra("SERVICE_TYPE_ID_SCAN", viewModel.getServiceTypeId())
        intent.putExtra("IS_CONTINUOUS_SCAN", viewModel.scanShouldBeContinuous())
        intent.putExtra(STEP_TYPE_ID, viewModel.getServiceStepTypeId())
        intent.putExtra("LOGIN_REQUEST", false)
        startActivityForResult(intent, ScannerActivity.SCAN_REQUEST)
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    fun showRationaleForCamera(request: PermissionRequest) {
        // Goes straight on to the system prompt without showing an explanation.
        request.proceed()
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraDenied() {
        // A denial is only logged, so the scan button shows no visible response.
        Timber.tag("camera").d("permission denied")
    }

    private fun setupObservers() {
        // Null LiveData or null values are skipped, so the UI keeps its last state.
        viewModel.stepLayoutDecoratorLiveData?.observe(this, Observer {
            it?.let {
                updateUi(it)
            }
        })

        viewModel.setupLive?.observe(this, Observer {
            it?.let {
                setupUi(it)
            }
        })
    }

    private fun setupUi(stepSetup: StepSetupDecorator) {
        // The finish button becomes INVISIBLE and keeps its place in the layout, while the other
        // views become GONE and collapse.
        if (stepSetup.isButtonFinishVisible) {
            requireView().buttonFinish.show()
        } else {
            requireView().buttonFinish.hide(View.INVISIBLE)
        }

        if (stepSetup.isDateVisible) {
            requireView().tvDate.show()
        } else {
            requireView().tvDate.hide(View.GONE)
        }

        if (stepSetup.isLocationVisible) {
            requireView().iconLocation.show()
            requireView().tvLocation.show()
        } else {
            requireView().iconLocation.hide(View.GONE)
            requireView().tvLocation.hide(View.GONE)
        }

        if (stepSetup.isObsVisible) {
            requireView().tvObs.show()
            requireView().tvObsText.show()
        } else {
            requireView().tvObs.hide(View.GONE)
            requireView().tvObsText.hide(View.GONE)
        }
    }

    private fun updateUi(step: StepLayoutDecorator) {
        step.title?.let {
            requireView().tvTitle.text = it
        }
        step.date?.let {
            requireView().tvDate.text = it
        }
        // Each layout update sets the comment views' visibility again, overriding isObsVisible;
        // for example, isObsVisible true with blank comments leaves them hidden.
        if (!step.comments.isNullOrBlank()) {
            requireView().tvObs.show()
            requireView().tvObsText.show()
            requireView().tvObsText.text = step.comments
        } else {
            requireView().tvObs.hide(View.GONE)
            requireView().tvObsText.hide(View.GONE)
            requireView().tvObsText.text = ""
        }

        // When there is text, the icon is shown. If nothing is speaking, the text is spoken; if
        // speech is already running, it is stopped rather than restarted.
        var audioIsAvailable = false
        var iconAudio: FancyButton
        step.audioTextToSpeak?.let {
            iconAudio = requireView().ivAudio
            iconAudio.show()

            if (!isSpeaking()) {
                context?.let { ctx ->
                    ctx.speak(it)
                    audioIsAvailable = true
                }
            } else {
                stopSpeak()
                audioIsAvailable = true
            }
        }

        // Reached when there is no text to speak or no context to speak with
        if (!audioIsAvailable) {
            requireView().ivAudio.hide(View.VISIBLE)
        }

        // Glide loads the image into ivTask asynchronously; a null URL leaves the previous image
        // in place.
        step.imageUrl?.let {
            context?.let { ctx ->
                GlideApp.with(ctx)
                    .load(it)
                    .into(requireView().ivTask)
            }
        }

        requireView().buttonDoneInput.isEnabled = step.enableDoneButton
        requireView().buttonFinish.isEnabled = step.enableFinishButton
        requireView().tvLocation.text = step.location

        // Only one of the input field and the button group is visible at a time; hiding the field
        // also clears what was typed.
        if (step.showInput) {
            requireView().clInputButtons.hide(View.GONE)
            requireView().clInputText.show()
            requireView().tilWeight.hint = step.inputHint
        } else {
            requireView().clInputButtons.show()
            requireView().clInputText.hide(View.GONE)
            requireView().tieWeight.text?.clear()
        }

        // A disabled finish button and its label are drawn at half opacity.
        val alpha = if (requireView().buttonFinish.isEnabled == false) {
            0.5f
        } else {
            1f
        }

        requireView().buttonFinish.alpha = alpha
        requireView().btnFinishText.alpha = alpha

        if (step.playScanOkAudio == true) {
            val toneG = this.toneG ?: ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME).also { this.toneG = it }
            // Plays for 150 ms at full volume. One player serves the screen's scans until onStop
            // releases it.
            toneG.startTone(ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE, 150)
            // Tells the view model the beep has played.
            viewModel.onScanOkAudioDone()
        }

        if (step.scanResultToShow != null) {
            // Puts the scanned text into the show_scanner_data string and shows it as a long
            // toast.
            val message = getString(R.string.show_scanner_data, step.scanResultToShow)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()

            viewModel.onScanResultToShowDone()
        }

        // A finished step leaves the screen the same way as the back arrow.
        if (step.done) {
            activityReference()?.findNavController()?.navigateUp()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code must match the one passed to startActivityForResult in showCamera; other
        // codes and cancelled scans are ignored.
        if (requestCode == ScannerActivity.SCAN_REQUEST && resultCode == Activity.RESULT_OK) {
            // QR text is checked first and NFC text only when there is no QR extra; the second
            // argument is true for NFC. With neither extra, nothing happens.
            val result = data?.getStringExtra("QR_RESULT_TEXT")
            if (result != null) {
                viewModel.onScanResult(
                    result,
                    false
                )
            } else {
                val nfcResult = data?.getStringExtra("NFC_RESULT_TEXT")
                if (nfcResult != null) {
                    viewModel.onScanResult(
                        nfcResult,
                        true
                    )
                }
            }
        }
    }

    /**
     * Argument keys read in onCreateView; STEP_TYPE_ID is also used as the extra key sent to
     * ScannerActivity.
     */
    companion object {
        const val SERVICE_ID = "SERVICE_ID"
        const val SERVICE_TYPE_ID = "SERVICE_TYPE_ID"
        const val STEP_TYPE_ID = "STEP_TYPE_ID"
        const val IS_CUSTOM_STEP = "IS_CUSTOM_STEP"
    }
}
