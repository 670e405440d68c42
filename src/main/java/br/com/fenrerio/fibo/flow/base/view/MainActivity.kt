/*
 * Hosts the navigation fragment, builds four reusable full-screen dialogs once in onCreate, and
 * switches NFC foreground dispatch on in onResume and off in onPause. The dialog fields are
 * lateinit and are assigned only by initViews, so they can be used only after onCreate has run.
 */
package br.com.fenrerio.fibo.flow.base.view

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.flow.base.custom.DoneDialog
import br.com.fenrerio.fibo.flow.base.custom.ErrorDialog
import br.com.fenrerio.fibo.flow.base.custom.LoadingDialog
import br.com.fenrerio.fibo.flow.base.custom.MultipleChoiceDialog
import br.com.fenrerio.fibo.util.disableNFCForegroundDispatch
import br.com.fenrerio.fibo.util.enableNFCForegroundDispatch
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity

class MainActivity : DaggerAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        initViews()
    }

    /**
     * Reading any of these before initViews has run throws UninitializedPropertyAccessException.
     */
    lateinit var errorDialog: ErrorDialog
    lateinit var loadingDialog: LoadingDialog
    lateinit var doneDialog: DoneDialog
    lateinit var multipleChoiceDialog: MultipleChoiceDialog

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing has focus, a new View is used instead, so the call never gets a null
        // receiver.
        inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    private fun initViews() {
        // Each dialog gets a translucent, title-less theme. Its layout is inflated with a null
        // parent because the dialog supplies its own window.
        errorDialog = ErrorDialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        errorDialog.setContentView(layoutInflater.inflate(R.layout.dialog_error, null))

        loadingDialog = LoadingDialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        loadingDialog.setContentView(layoutInflater.inflate(R.layout.dialog_loading, null))

        doneDialog = DoneDialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        doneDialog.setContentView(layoutInflater.inflate(R.layout.dialog_done, null))

        multipleChoiceDialog = MultipleChoiceDialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        multipleChoiceDialog.setContentView(layoutInflater.inflate(R.layout.dialog_multiple_choice, null))
    }

    fun findNavController(): NavController? {
        // The !! throws if host_nav_fragment is not in the layout. The result is null while that
        // fragment's view has not been created yet.
        return supportFragmentManager.findFragmentById(R.id.host_nav_fragment)!!.view?.findNavController()
    }

    override fun onResume() {
        super.onResume()
        // back to forreground!
        enableNFCForegroundDispatch()
    }

    override fun onPause() {
        super.onPause()
        // loses forreground
        disableNFCForegroundDispatch()
    }

    override fun onNewIntent(intent: Intent) {
        if (NfcAdapter.ACTION_TAG_DISCOVERED == intent.action) {
            // discovered tags are not handled yet
        }
    }
}
