/*
 * Serves as the starting screen for an occurrence. Each time it starts it clears the shared
 * OccurrencesViewModel. Its camera button goes through the permission check in
 * OccurrencesFragmentPermissionsDispatcher before CameraPickActivity is launched. Any successful
 * activity result is read for photos and scan text and passed to the view model. The fragment then
 * navigates to the occurrence-ID screen.
 */
package br.com.fenrerio.fibo.flow.occurrences.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.custom.CameraPickActivity
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.occurrences.viewmodel.OccurrencesViewModel
import br.com.fenrerio.fibo.util.launchActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_occurrences.view.*
import permissions.dispatcher.PermissionRequest
import timber.log.Timber

class OccurrencesFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelFactory

    private val viewModel : OccurrencesViewModel by lazy {
        ViewModelProviders
            .of(requireActivity(), factory)
            .get(OccurrencesViewModel::class.java)
    }

    override fun viewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_occurrences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        setListeners()
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment becomes visible again, including after another activity
        // covered it, so any previous occurrence data is dropped.
        viewModel.clearOccurrence()
    }

    private fun setListeners() {
        requireView().btnCamera.setOnClickListener {
            showCameraWithPermissionCheck()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The unqualified two-argument call resolves to the dispatcher extension, which decides
        // between showCamera and the denial callbacks.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Reached only once all camera-related permissions are held; REQUEST_CODE_CAMERA is passed
     * along with the activity class.
     */
    fun showCamera() {
        launchActivity(CameraPickActivity::class.java,
            REQUEST_CODE_CAMERA
        )
    }

    fun showRationaleForCamera(request: PermissionRequest) {
        // Goes straight to the system permission request without showing any explanation.
        request.proceed()
    }

    fun onCameraDenied() {
        Timber.tag("camera").d("permission denied")
    }

    fun onCameraDeniedForever() {
        Timber.tag("camera").d("Some permission denied forever")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // The request code is not checked, so every OK result, from any launched activity, goes
        // through this path.
        if (resultCode == Activity.RESULT_OK) {
            // Plain let, so onPhotoResult is called with null when there is no data or no photo
            // list.
            resultData?.getStringArrayListExtra("CAMERA_RESULT_REQUEST").let {
                viewModel.onPhotoResult(it)
            }

            // A QR code result takes precedence; otherwise fall back to an NFC result
            resultData?.getStringExtra("QR_RESULT_TEXT")?.let {
                viewModel.onQrCodeScan(it)
            } ?: resultData?.getStringExtra("NFC_RESULT_TEXT")?.let {
                    viewModel.onNfcScan(it)
            }

            // Navigation happens after every OK result, whether or not any photo or scan text was
            // found.
            activityReference()?.let { it.findNavController()?.navigate(R.id.action_homeFragment_to_occurenceIdFragment2) }
        }
    }

    companion object {
        const val REQUEST_CODE_CAMERA = 49
    }
}
