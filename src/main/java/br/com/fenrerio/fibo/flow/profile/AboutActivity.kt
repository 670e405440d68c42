/*
 * Shows the app's version screen with an up arrow that closes it. onCreate injects the activity,
 * inflates the layout, makes the toolbar the action bar and fills in the version text;
 * onOptionsItemSelected handles the arrow.
 */
package br.com.fenrerio.fibo.flow.profile

import android.os.Bundle
import android.view.MenuItem
import br.com.fenrerio.fibo.BuildConfig
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_about.*
import javax.inject.Inject

/**
 * The app's name and version.
 */
class AboutActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var factory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected field is set before any base-class
        // setup.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The version name from the build config is put into the about_version format string.
        textAboutVersion.text = getString(R.string.about_version, BuildConfig.VERSION_NAME)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow only closes this screen, and true marks it handled; any other item goes to
        // the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
