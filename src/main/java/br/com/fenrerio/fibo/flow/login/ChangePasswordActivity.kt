/*
 * Runs a password-change screen whose layout moves between entering the current password, entering
 * and repeating a new one, and a success view. Button clicks send input and actions to
 * ChangePasswordViewModel. The view model publishes ChangePasswordDecorator states through
 * decoratorLive, and updateUi turns each state's flags into view visibility, titles and field
 * errors. Injection has to finish before the lazy view model is first read, because building it
 * needs the factory.
 */
package br.com.fenrerio.fibo.flow.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_change_password.*
import javax.inject.Inject

class ChangePasswordActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * This is built on first access, from setupObservers in onCreate, so factory must already be
     * injected by then.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, factory)
            .get(ChangePasswordViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before setupObservers reads viewModel, so factory is set
        // in time.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupListeners()
        setupObservers()

        // Keeps the soft keyboard closed when the screen opens, even if a field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the toolbar up arrow, which is enabled in onCreate, is handled here; it closes the
        // activity.
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupListeners() {
        btnNext.setOnClickListener {
            viewModel.showNextSteps()
        }

        // The old-password text is still read after the next step hides its field, so the value
        // typed earlier goes along with the new passwords.
        btnChangePassword.setOnClickListener {
            viewModel.checkPasswords(
                textOldPassword.text.toString(),
                textNewPassword.text.toString(),
                textRepeatPassword.text.toString()
            )
        }

        btnBackProfile.setOnClickListener {
            finish()
        }
    }

    private fun setupObservers() {
        // Null emissions are skipped.
        viewModel.decoratorLive.observe(this, Observer { decorator ->
            decorator?.let {
                updateUi(it)
            }
        })
    }

    private fun updateUi(decorator: ChangePasswordDecorator) {
        // Each flag is checked on its own and in this order, so a later block can override earlier
        // visibility; with showNextSteps and showCurrentPassError both true, the old-password
        // field ends up visible and the new-password fields gone.
        if (decorator.showNextSteps) {
            textChangePassword.text = resources.getString(R.string.type_new_password)
            changePasswordTextTItle.text = resources.getString(R.string.create_new_password)
            textInputOldPassword.visibility = View.GONE
            btnNext.visibility = View.GONE
            btnChangePassword.visibility = View.VISIBLE
            textInputNewPassword.visibility = View.VISIBLE
            textInputRepeatPassword.visibility = View.VISIBLE
        }
        if (decorator.showPasswordError) {
            textInputRepeatPassword.error = resources.getString(R.string.different_password)
            textInputNewPassword.error = resources.getString(R.string.different_password)
        } else {
            textInputNewPassword.error = null
            textInputRepeatPassword.error = null
        }
        if (decorator.showFinishScreen) {
            // INVISIBLE keeps the views' space in the layout, unlike the GONE used elsewhere.
            btnChangePassword.visibility = View.INVISIBLE
            textInputNewPassword.visibility = View.INVISIBLE
            textInputRepeatPassword.visibility = View.INVISIBLE
            textChangePassword.text =
                resources.getString(R.string.change_password_success_subtitle)
            changePasswordTextTItle.text =
                resources.getString(R.string.change_password_success_title)
            btnBackProfile.visibility = View.VISIBLE
        }

        // Goes back to the first-step layout but leaves the titles set by the showNextSteps block
        // unchanged.
        if (decorator.showCurrentPassError) {
            textInputOldPassword.visibility = View.VISIBLE
            btnNext.visibility = View.VISIBLE
            btnChangePassword.visibility = View.GONE
            textInputNewPassword.visibility = View.GONE
            textInputRepeatPassword.visibility = View.GONE
            textInputOldPassword.error =
                resources.getString(R.string.wrong_current_password)

        }
    }

}
