/*
 * Runs a two-step password recovery screen. The user first enters a register number, CPF and
 * birthdate, and the view model checks them through formatCredentials. The user then enters a new
 * password, which recoverPassword sends. The view model reports each result as a
 * RecoverPasswordDecorator through decoratorLive, and updateUi turns that state into shown or
 * hidden views and field errors. setupObservers runs once in onCreate, so every later state change
 * reaches the screen.
 */
package br.com.fenrerio.fibo.flow.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.util.MaskWatcher
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_recover_password.*
import javax.inject.Inject

class RecoverPasswordActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Lazy, so the factory is first read on first use, in setupObservers, which runs after
     * injection in onCreate.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, factory).get(RecoverPasswordViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_password)
        setupListeners()
        setupObservers()

        // The mask groups typed digits as 2/2/4 with slashes, so the view model receives the
        // birthdate already formatted.
        textBirthdate.addTextChangedListener(MaskWatcher("##/##/####"))
        textCpf.addTextChangedListener(MaskWatcher.buildCpf())
    }

    private fun setupListeners() {
        btnNewPassword.setOnClickListener {
            // The register number is upper-cased here, so any case the user types is sent the same
            // way.
            viewModel.formatCredentials(textRegisterNumber.text.toString().toUpperCase(), textCpf.text.toString(), textBirthdate.text.toString())
        }

        btnSend.setOnClickListener {
            viewModel.recoverPassword(textNewPassword.text.toString())
        }

        btnEnter.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setupObservers() {
        viewModel.decoratorLive.observe(this, Observer { state ->
            state?.let { updateUi(it) }
        })
    }

    /**
     * The flags are checked one by one rather than as alternatives, so one state can trigger
     * several branches. No branch restores hidden views or clears errors, so a false flag leaves
     * earlier changes in place.
     */
    private fun updateUi(decorator: RecoverPasswordDecorator) {
        if (decorator.showNextSteps) {
            textInputBirthdate.visibility = View.GONE
            textInputCpf.visibility = View.GONE
            textInputRegisterNumber.visibility = View.GONE
            btnNewPassword.visibility = View.GONE
            btnSend.visibility = View.VISIBLE
            textInputNewPassword.visibility = View.VISIBLE
            textRecoverPassword.text = resources.getString(R.string.recover_password_tip)
            textInsertNewPassword.visibility = View.VISIBLE
        }

        if (decorator.recoverSuccess) {
            btnSend.visibility = View.GONE
            textInputNewPassword.visibility = View.GONE
            textRecoverPassword.text = resources.getString(R.string.recover_password_success)
            btnEnter.visibility = View.VISIBLE
            textInsertNewPassword.text = resources.getString(R.string.created_password)
        }

        if (decorator.showCredentialsError) {
            textInputBirthdate.error = resources.getString(R.string.wrong_credentials)
            textInputRegisterNumber.error = resources.getString(R.string.wrong_credentials)
            textInputCpf.error = resources.getString(R.string.wrong_credentials)
        }

        if (decorator.showPasswordError) {
            textInputNewPassword.error = resources.getString(R.string.min_caracteres_password_error)
        }
    }
}
