/*
 * Reads either a QR code through the camera or the id of an NFC tag, hands each read to
 * ScannerViewModel and returns the value to the caller as an activity result. onCreate copies the
 * intent extras into the view model and then observes its LiveData: qrSetupLive and nfcSetupLive
 * switch the input mode, decoratorLive drives beeps, toasts, visible controls and result delivery,
 * and finishScanLive closes the screen without a result. Camera reads arrive through handleResult
 * and tag reads through a reader-mode callback, and both pass the multi-scan switch state to
 * onScanResult. onResume and onPause restart and release the camera, tone generator and NFC
 * foreground dispatch.
 */
package br.com.fenrerio.fibo.flow.scanner

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.custom.ErrorDialog
import br.com.fenrerio.fibo.util.disableNFCForegroundDispatch
import br.com.fenrerio.fibo.util.enableNFCForegroundDispatch
import br.com.fenrerio.fibo.util.hide
import br.com.fenrerio.fibo.util.resolveColor
import br.com.fenrerio.fibo.util.show
import br.com.fenrerio.fibo.util.toHexString
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import dagger.android.support.DaggerAppCompatActivity
import java.io.IOException
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_scanner.*
import me.dm7.barcodescanner.zxing.ZXingScannerView
import mehdi.sakout.fancybuttons.FancyButton
import timber.log.Timber

class ScannerActivity : DaggerAppCompatActivity(), ZXingScannerView.ResultHandler {
    @Inject
    lateinit var factory: ViewModelFactory
    private lateinit var errorDialog: ErrorDialog

    /**
     * Lazy so that the first access comes after super.onCreate, where the Dagger activity injects
     * factory; touching viewModel earlier would read an uninitialized lateinit.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, factory).get(ScannerViewModel::class.java)
    }
    /**
     * Stays null until NFC mode is first turned on, because only checkForNfcFeature assigns it.
     */
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Created on the first beep in updateUi and dropped in onPause, so each resumed session builds
     * a new one.
     */
    private var toneGen: ToneGenerator? = null


    companion object {
        /**
         * Keys for the extras read in setArguments; the two RESULT_TEXT keys below name the extra
         * that finishAndSendResult sets.
         */
        const val SERVICE_ID_SCAN = "SERVICE_ID_SCAN"
        const val SERVICE_TYPE_ID_SCAN = "SERVICE_TYPE_ID_SCAN"
        const val IS_CONTINUOUS_SCAN = "IS_CONTINUOUS_SCAN"
        const val LOGIN_REQUEST = "LOGIN_REQUEST"
        const val QR_RESULT_TEXT = "QR_RESULT_TEXT"
        const val STEP_TYPE_ID = "STEP_TYPE_ID"
        const val NFC_RESULT_TEXT = "NFC_RESULT_TEXT"

        const val SCAN_REQUEST = 12
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
        // Keeps the display awake so the camera preview and NFC reader stay active while the user
        // lines up a code or tag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Order matters: arguments reach the view model before any observer can fire, and the
        // error dialog exists before setupObservers can reach setupNfc, which may show it through
        // checkForNfcFeature.
        setArguments()
        setupListeners()
        setupErrorDialog()
        setupObservers()

    }

    override fun onResume() {
        super.onResume()
        enableNFCForegroundDispatch()
        // The camera stopped in onPause starts again while QR mode is on.
        if (viewModel.qrSetupLive.value == true) setupQrCodeReader(true)
    }

    override fun onPause() {
        super.onPause()
        disableNFCForegroundDispatch()

        this.scannerView?.stopCamera()
        // Frees the generator's audio resources while the screen is not visible; the next beep
        // creates a new one.
        toneGen?.release()
        toneGen = null
    }

    override fun handleResult(rawResult: Result?) {
        rawResult?.let {
            // Null results and formats other than QR are dropped without feedback, and scanning
            // resumes, as the scanner stops its preview for each result.
            if (it.barcodeFormat == BarcodeFormat.QR_CODE) {
                // The multi-scan switch is read at the moment of each scan, so toggling it
                // mid-session affects only later codes.
                viewModel.onScanResult(it.text, isNfc = false, isMultiple = this.switchScanMultiple.isChecked)
            } else {
                this.scannerView?.resumeCameraPreview(this)
            }

        }

    }

    private fun setArguments() {
        // With no extras at all every value is null; with extras but a missing key the Bundle
        // getters give false, null or 0 (for the service type id) instead.
        val continuousScan = intent.extras?.getBoolean(IS_CONTINUOUS_SCAN)
        val serviceId = intent.extras?.getString(SERVICE_ID_SCAN)
        val serviceTypeId = intent.extras?.getInt(SERVICE_TYPE_ID_SCAN)
        val loginRequest = intent.extras?.getBoolean(LOGIN_REQUEST)
        val stepTypeId = intent.extras?.getString(STEP_TYPE_ID)
        viewModel.setArgs(continuousScan, serviceId, serviceTypeId, loginRequest, stepTypeId)
    }

    private fun setupListeners() {
        // Both buttons call the same toggle, so the view model alone decides which mode comes
        // next, even when the tapped mode is already active.
        findViewById<FancyButton>(R.id.imageQrCode).setOnClickListener {
            viewModel.toggleScanOption()
        }
        findViewById<FancyButton>(R.id.imageNfc).setOnClickListener {
            viewModel.toggleScanOption()
        }

        buttonSaveScan.setOnClickListener {
            viewModel.onSave()
        }
    }

    private fun setupErrorDialog() {
        errorDialog = ErrorDialog(this,
                android.R.style.Theme_Translucent_NoTitleBar)
        errorDialog.setContentView(layoutInflater.inflate(R.layout.dialog_error, null))
    }

    private fun setupObservers() {
        // Null values are skipped by each observer, so only non-null emissions change the screen.
        viewModel.decoratorLive?.observe(this, Observer {
            it?.let {
                updateUi(it)
            }

        })
        viewModel.qrSetupLive?.observe(this, Observer {
            it?.let {
                setupQrCodeReader(it)
            }
        })
        viewModel.nfcSetupLive?.observe(this, Observer {
            it?.let {
                setupNfc(it)
            }
        })
        viewModel.finishScanLive?.observe(this, Observer {
            it?.let {
                // A false emission leaves the screen open; only true ends it, and no result is
                // set, so the caller receives RESULT_CANCELED.
                if (it == true) {
                    finishWithoutResult()
                }
            }
        })


    }

    private fun setupQrCodeReader(setup: Boolean) {
        if (setup) {
            // QR mode: highlights the QR button, shows the preview, whitens the labels over it and
            // hides the NFC hint animation.
            findViewById<FancyButton>(R.id.imageQrCode).setBackgroundColor(resolveColor(R.color.primaryColor))
            scannerView?.setResultHandler(this)
            scannerView.visibility = View.VISIBLE
            switchScanMultiple.setTextColor(resolveColor(R.color.colorWhite))
            labelNfc.setTextColor(resolveColor(R.color.colorWhite))
            labelQrCode.setTextColor(resolveColor(R.color.colorWhite))
            nfcHint.visibility = View.GONE
            // A camera still open (the next code in multi-scan mode) is released first, as a
            // second open of it fails.
            scannerView?.stopCamera()
            scannerView?.startCamera()


        } else {
            // NFC mode: the preview is hidden and its camera stopped, labels turn translucent
            // black and the animated NFC hint is loaded into its ImageView as a GIF.
            findViewById<FancyButton>(R.id.imageQrCode).setBackgroundColor(resolveColor(R.color.inactiveScanOption))
            scannerView.visibility = View.GONE
            nfcHint.visibility = View.VISIBLE
            switchScanMultiple.setTextColor(resolveColor(R.color.colorBlackTransparency50))
            labelNfc.setTextColor(resolveColor(R.color.colorBlackTransparency50))
            labelQrCode.setTextColor(resolveColor(R.color.colorBlackTransparency50))
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.nfc_hint)
                    .into(findViewById<ImageView>(R.id.nfcHint))

            scannerView.stopCamera()


        }


    }

    private fun updateUi(decorator: ScannerDecorator?) {
        decorator?.let {
            // finishScan takes precedence over beep and toast; the switch and visibility updates
            // below still run after finish() is called, as finish does not end this method.
            if (it.finishScan) {
                finishAndSendResult(it.scanResultToShow, it.isNfc)
            } else {
                if (it.playScanOkAudio) {
                    // Full volume, and the tone lasts 150 ms. One generator serves the screen's scans
                    // until onPause releases it.
                    val toneGen = this.toneGen ?: ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME).also { this.toneGen = it }
                    toneGen.startTone(ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE, 150)
                }
                if (it.shouldShowResult) {
                    Toast.makeText(this, getString(R.string.show_scanner_data, it.scanResultToShow), Toast.LENGTH_LONG).show()

                }

            }

            // The multi-scan switch is offered only when the decorator allows choosing multiple
            // codes.
            if (it.canChooseMultiple) {
                switchScanMultiple.show()
            } else {
                switchScanMultiple.hide(View.INVISIBLE)
            }
            // Only hides controls; nothing here shows them again, so a later decorator with
            // hideElements false leaves them as they are.
            if (it.hideElements) {
                buttonSaveScan.hide(View.INVISIBLE)
                imageQrCode.hide(View.INVISIBLE)
                labelQrCode.hide(View.INVISIBLE)
                imageNfc.hide(View.INVISIBLE)
                labelNfc.hide(View.INVISIBLE)

            }
        }
    }

    private fun finishAndSendResult(result: String, isNfc: Boolean) {
        val resultIntent = Intent()
        // The extra key tells the caller the source: a tag id comes back under NFC_RESULT_TEXT, a
        // QR text under QR_RESULT_TEXT, never both.
        resultIntent.putExtra(if (isNfc) NFC_RESULT_TEXT else QR_RESULT_TEXT, result)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun finishWithoutResult() {
        finish()
    }

    private fun checkForNfcFeature() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // A null adapter means the device has no NFC; an adapter that exists but is switched off
        // gets a prompt to enable it instead.
        if (nfcAdapter == null) {
            showNfcNotSupportedError()
        } else if (!nfcAdapter!!.isEnabled) {
            showNfcNotEnabledError()
        }

    }

    private fun showNfcNotEnabledError() {
        errorDialog.showDialog(R.string.warning, R.string.enable_nfc)
        errorDialog.findViewById<TextView>(R.id.dialogErrorButton)?.setOnClickListener { errorDialog.dismiss() }
    }

    private fun showNfcNotSupportedError() {
        errorDialog.showDialog(R.string.warning, R.string.no_nfc)
        // On a device without NFC, closing the dialog falls back to QR mode by calling the setup
        // methods directly, without going through the view model.
        errorDialog.findViewById<TextView>(R.id.dialogErrorButton)?.setOnClickListener {
            errorDialog.dismiss()
            setupQrCodeReader(true)
            setupNfc(false)

        }
    }

    private fun setupNfc(setup: Boolean) {
        if (setup) {
            // Foreground dispatch is switched off while reader mode is requested and switched back
            // on when NFC mode ends.
            disableNFCForegroundDispatch()
            findViewById<FancyButton>(R.id.imageNfc).setBackgroundColor(resolveColor(R.color.primaryColor))
            checkForNfcFeature()

            // When the adapter is null the call is skipped, so NFC mode then shows only the
            // highlighted button and hint.
            nfcAdapter?.enableReaderMode(this, NfcAdapter.ReaderCallback {
                try {
                    // An IOException while reading is reported as a short toast and logged; the
                    // scan is not passed on.
                    viewModel.onScanResult(readTagId(it), isNfc = true, isMultiple = this.switchScanMultiple.isChecked)
                } catch (e: IOException) {
                    Toast.makeText(applicationContext, R.string.error_nfc, Toast.LENGTH_SHORT).show()
                    Timber.e(e)
                }
            }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, Bundle().apply {
                putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 2000)
            })
        } else {
            enableNFCForegroundDispatch()
            findViewById<FancyButton>(R.id.imageNfc).setBackgroundColor(resolveColor(R.color.inactiveScanOption))

        }
    }


    /**
     * The tag id bytes are turned into a string by toHexString and logged under the nfc tag before
     * being returned.
     */
    private fun readTagId(tag: Tag) = tag.id.toHexString().also {
        Timber.tag("nfc").d(it)
    }

    override fun onNewIntent(intent: Intent) {
        if (NfcAdapter.ACTION_TAG_DISCOVERED == intent.action) {
        }
    }




}
