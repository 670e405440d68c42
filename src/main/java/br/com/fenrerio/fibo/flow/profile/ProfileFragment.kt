/*
 * Runs the profile screen: it shows the user's name, registration and photo, and offers photo
 * change, password change, the about screen and logout. onViewCreated registers the view model as
 * a lifecycle observer, sets click listeners and observers, then asks for the user image. A picked
 * photo comes back through onActivityResult, is encoded as Base64 and handed to the view model to
 * save. When the view model signals logout, the login screen opens and the hosting activity
 * finishes.
 */
package br.com.fenrerio.fibo.flow.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.GlideApp
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.login.ChangePasswordActivity
import br.com.fenrerio.fibo.flow.login.LoginActivity
import br.com.fenrerio.fibo.util.launchActivity
import br.com.fenrerio.fibo.util.toBase64
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_profile.view.*

class ProfileFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelFactory

    // Created lazily, so the injected factory is in place before the first access.
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this, factory).get(ProfileViewModel::class.java)
    }

    override fun viewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        setListeners(view)
        setupObservers()
        viewModel.loadUserImage()
    }

    private fun setListeners(view: View) {
        val pickPhoto = View.OnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(Intent.createChooser(intent, getString(R.string.change_photo)), REQUEST_CODE_PHOTO)
        }
        view.imgProfile.setOnClickListener(pickPhoto)
        view.btnChangePhoto.setOnClickListener(pickPhoto)
        view.btnChangePassword.setOnClickListener { launchActivity(ChangePasswordActivity::class.java) }
        view.btnAbout.setOnClickListener { launchActivity(AboutActivity::class.java) }
        view.btnLogout.setOnClickListener { viewModel.logout() }
    }

    private fun setupObservers() {
        viewModel.decoratorLive.observe(this, Observer { decorator ->
            view?.apply {
                textProfileName.text = decorator.name
                textProfileRegistration.text = decorator.registration
                // Glide loads the image only when one is set; a null image leaves whatever the
                // view already shows.
                decorator.image?.let { GlideApp.with(context).load(it).centerCrop().into(imgProfile) }
            }
        })

        // Logging out leaves the main screen for the login screen.
        viewModel.logoutLive.observe(this, Observer {
            startActivity(Intent(context, LoginActivity::class.java))
            activity?.finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the photo request is used; a cancelled pick or a result
        // with no data does nothing.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
            data?.data?.let { viewModel.saveUserImage(it.toBase64(requireContext())) }
        }
    }

    companion object {
        /**
         * Sent with the photo request and matched in onActivityResult to tell its result apart
         * from others.
         */
        private const val REQUEST_CODE_PHOTO = 31
    }
}
