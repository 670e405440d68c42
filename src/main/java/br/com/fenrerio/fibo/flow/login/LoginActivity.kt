/*
 * Username and password sign-in screen: it forwards field input to LoginViewModel and redraws
 * itself from the LoginDecorator values the view model publishes on loginLive. Clicks and focus
 * changes flow into the view model, and its two LiveData streams flow back as error text, the
 * loading overlay and the jump to MainActivity. Injection must run before the lazily built view
 * model is first touched in onCreate, and NFC foreground dispatch is switched on and off with the
 * resumed state.
 */
package br.com.fenrerio.fibo.flow.login

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.MainActivity
import br.com.fenrerio.fibo.util.disableNFCForegroundDispatch
import br.com.fenrerio.fibo.util.enableNFCForegroundDispatch
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class LoginActivity : DaggerAppCompatActivity(),
    LifecycleOwner {
    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Built on first access through the injected factory, so it must not be read before
     * AndroidInjection.inject has set factory; the instance is scoped to this activity.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, factory)[LoginViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Reading viewModel here is its first access, which is why injection comes before this
        // line; from now on the view model gets this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        setupObservers()
        setupListeners()
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.btnSigninQrCode).setOnClickListener{
            val intent = Intent(this, QrCodeLoginActivity::class.java)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btnRecoverPassword).setOnClickListener {
            val intent = Intent(this, RecoverPasswordActivity::class.java)
            startActivity(intent)
        }

        // Fires both on gaining and on losing focus, so tapping either field wipes a shown login
        // error.
        findViewById<TextInputEditText>(R.id.textPassword).setOnFocusChangeListener { _, _ ->
            viewModel.clearError()
        }

        findViewById<TextInputEditText>(R.id.textUsername).setOnFocusChangeListener { _, _ ->
            viewModel.clearError()
        }

        // Field text is read at click time, and empty fields are sent as empty strings.
        findViewById<Button>(R.id.buttonSignin).setOnClickListener {
            viewModel.onAuthenticationSubmit(
                findViewById<TextInputEditText>(R.id.textUsername).text.toString(),
                findViewById<TextInputEditText>(R.id.textPassword).text.toString()
            )
        }
    }



    private fun setupObservers() {
        // finish() takes the login screen off the back stack, so Back from MainActivity does not
        // return here.
        viewModel.homeLive.observe(this) {
            if (it != null){
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }

        viewModel.loginLive.observe(this) {
            if (it != null){
                updateUi(it)
            }
        }
    }

    /**
     * Only showLoginError and showLoading are read here; the decorator's other flags have no
     * effect on this screen.
     */
    private fun updateUi(decorator: LoginDecorator) {
        if (decorator.showLoginError) {
            // One flag drives both fields, so the same message appears under username and
            // password.
            findViewById<TextInputLayout>(R.id.textInputUsername).error =
                resources.getString(R.string.error_wrong_login_info)
            findViewById<TextInputLayout>(R.id.textInputPassword).error =
                resources.getString(R.string.error_wrong_login_info)
        } else {
            findViewById<TextInputLayout>(R.id.textInputPassword).error = null
            findViewById<TextInputLayout>(R.id.textInputUsername).error = null
        }

        if (decorator.showLoading) {
            findViewById<FrameLayout>(R.id.pbLoading).visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            findViewById<FrameLayout>(R.id.pbLoading).visibility = View.GONE
        }

    }

    public override fun onResume() {
        super.onResume()
        // Paired with the disable call in onPause, so NFC dispatch is active only while this
        // screen is in the foreground.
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
