/*
 * QR-code sign-in screen: it makes sure the camera permission is held, launches ScannerActivity,
 * and hands the scanned text to LoginViewModel for authentication. The scanner's reply arrives in
 * onActivityResult. The view model answers through homeLive, which opens MainActivity, and through
 * loginLive, whose QR error flag shows or hides an error card. The permission request and the scan
 * are matched by separate request codes, and NFC foreground dispatch follows the resumed state as
 * on the password screen.
 */
package br.com.fenrerio.fibo.flow.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.MainActivity
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity
import br.com.fenrerio.fibo.util.disableNFCForegroundDispatch
import br.com.fenrerio.fibo.util.enableNFCForegroundDispatch
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import timber.log.Timber

class QrCodeLoginActivity : DaggerAppCompatActivity(),
    LifecycleOwner {
    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Built lazily through the injected factory, so inject must run first; this screen holds its
     * own LoginViewModel instance, separate from the one in LoginActivity.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, factory)[LoginViewModel::class.java]
    }

    companion object {
        const val TAG = "PERMISSION"
        /**
         * Only has to match the code checked in onRequestPermissionsResult.
         */
        const val RECORD_REQUEST_CODE = 101
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_login)
        lifecycle.addObserver(viewModel)
        setupListeners()
        // The camera prompt is raised as soon as the screen opens, not when the scan button is
        // pressed.
        setupPermissions()
        setupObservers()
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.btnBackLogin).setOnClickListener {
            // Starts a new LoginActivity and finishes this one, so Back from that login screen
            // does not return here.
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }

        findViewById<Button>(R.id.buttonSignin).setOnClickListener{
            val intent = Intent(this, ScannerActivity::class.java)
            // The LOGIN_REQUEST extra marks this scan as a login, and the scanned text comes back
            // through onActivityResult.
            intent.putExtra("LOGIN_REQUEST", true)
            startActivityForResult(intent,12)
        }
    }

    private fun setupObservers() {
        viewModel.homeLive.observe(this) {
            if (it != null){
                val intent = Intent(this, MainActivity::class.java)
                // This screen is not finished here, so it stays on the back stack beneath
                // MainActivity.
                startActivity(intent)
            }
        }

        viewModel.loginLive.observe(this) {
            if (it != null){
                updateUi(it)
            }
        }
    }

    private fun updateUi(decorator: LoginDecorator) {
        if (decorator.showLoginQrCodeError) {
            findViewById<CardView>(R.id.cardViewError).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.cardViewError).visibility = View.GONE
        }
    }

    private fun setupPermissions() {
        val permission = ContextCompat.checkSelfPermission(this,
            Manifest.permission.CAMERA)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            makeRequest()
        }
    }

    private fun makeRequest() {
        ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.CAMERA),
            RECORD_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            RECORD_REQUEST_CODE -> {

                // grantResults is empty when the request was cancelled; in every case the outcome
                // is only logged and the screen carries on.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    Timber.tag(TAG).e("Permission has been denied by user")
                } else {
                    Timber.tag(TAG).e("Permission has been granted by user")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Runs for every returning activity whatever its request or result code; qrCodeText is
        // null when there is no data or no QR_RESULT_TEXT extra, and that value is passed on as
        // is.
        val qrCodeText = resultData?.getStringExtra("QR_RESULT_TEXT")
        viewModel.onAuthenticationSubmit(qrCode = qrCodeText)
    }

    public override fun onResume() {
        super.onResume()
        enableNFCForegroundDispatch()
    }

    public override fun onPause() {
        super.onPause()
        disableNFCForegroundDispatch()
    }

    public override fun onNewIntent(intent: Intent) {
        if (intent.action == NfcAdapter.ACTION_TAG_DISCOVERED) {
        }
    }

}
