/*
 * Runs the occurrence-ID step. The user picks a scan mode with two switches, turns multi-scan on
 * or off, launches ScannerActivity and then continues to the description screen. The view model
 * comes from the activity, so this fragment and OccurrencesFragment share one OccurrencesViewModel
 * instance within the same activity. User input goes to the view model. The view model sends back
 * an OccurrencesLayoutDecorator through LiveData, and updateUi applies it to the switches, the
 * save button and a toast. Scanner results come back through onActivityResult and are passed to
 * the view model as QR or NFC text.
 */
package br.com.fenrerio.fibo.flow.occurrences.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.occurrences.model.OccurrencesLayoutDecorator
import br.com.fenrerio.fibo.flow.occurrences.viewmodel.OccurrencesViewModel
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity
import br.com.fenrerio.fibo.util.launchActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_occurence_id.view.*

class OccurrenceIdFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelFactory

    // Created on first read, so factory must already be injected by then; scoping to the activity
    // lets the other occurrence fragments see the same scan state.
    private val viewModel : OccurrencesViewModel by lazy {
        ViewModelProviders
            .of(requireActivity(), factory)
            .get(OccurrencesViewModel::class.java)
    }

    override fun viewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_occurence_id, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        setupObservers()
        setListeners()
    }

    private fun setupObservers() {
        // The view is the owner, so a recreated view does not add a second observer.
        viewModel.occurrencesLayoutDecoratorLiveData.observe(viewLifecycleOwner, Observer {
            // Null emissions are skipped, which leaves the current UI unchanged.
            it?.let {
                updateUi(it)
            }
        })
    }

    private fun setListeners() {
        requireView().ivBackArrow.setOnClickListener {
            // With no activity reference the click does nothing.
            activityReference()?.let {
                it.findNavController()?.navigateUp()
            }
        }

        // The two mode switches act as a mutually exclusive pair: QR on selects QR_CODE and QR off
        // selects NFC, and the NFC switch mirrors this.
        requireView().scanQrCOdeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.onScanPathChanged(
                when(isChecked) {
                    true -> OccurrencesLayoutDecorator.ScanMode.QR_CODE
                    else -> OccurrencesLayoutDecorator.ScanMode.NFC
                }
            )
        }

        requireView().scanNfcSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.onScanPathChanged(
                when(isChecked) {
                    true -> OccurrencesLayoutDecorator.ScanMode.NFC
                    else -> OccurrencesLayoutDecorator.ScanMode.QR_CODE
                }
            )
        }

        requireView().scanMultipleCodesSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.onMultipleScansChanged(isChecked)
        }

        requireView().scanButton.setOnClickListener {
            // LOGIN_REQUEST is sent as false; the result is matched by REQUEST_CODE_SCANNER in
            // onActivityResult.
            startActivityForResult(Intent(context, ScannerActivity::class.java).putExtra("LOGIN_REQUEST", false), REQUEST_CODE_SCANNER)
        }

        requireView().saveOccurrenceScanButton.setOnClickListener {
            activityReference()?.let { it.findNavController()?.navigate(R.id.action_occurenceIdFragment_to_occurrenceDescriptionFragment) }
        }
    }

    private fun updateUi(layoutDecorator: OccurrencesLayoutDecorator) {
        val btnSaveOccurrence = requireView().saveOccurrenceScanButton
        // Saving is only possible once the decorator reports that a scan is done.
        btnSaveOccurrence.isEnabled = layoutDecorator.isScanDone

        val swNfc = requireView().scanNfcSwitch
        // Setting isChecked fires the switch listeners only when the state actually changes, and
        // both listeners map the new states back to the same mode. For example, NFC true and QR
        // false both report NFC, so the view model hears back the mode it already holds.
        swNfc.isChecked = layoutDecorator.scanMode == OccurrencesLayoutDecorator.ScanMode.NFC

        val swQrCode = requireView().scanQrCOdeSwitch
        swQrCode.isChecked = layoutDecorator.scanMode == OccurrencesLayoutDecorator.ScanMode.QR_CODE

        val swMulticode = requireView().scanMultipleCodesSwitch
        swMulticode.isChecked = layoutDecorator.isMultiScanEnabled

        // LiveData redelivers its latest value to a new observer, so a non-empty tagCode is shown
        // again whenever the view is recreated.
        if (layoutDecorator.tagCode.isNotEmpty()) {
            Toast.makeText(requireContext(), layoutDecorator.tagCode, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // Cancelled results and other request codes are ignored.
        if (requestCode == REQUEST_CODE_SCANNER && resultCode == Activity.RESULT_OK) {
            // A QR code result takes precedence; otherwise fall back to an NFC result
            resultData?.getStringExtra("QR_RESULT_TEXT")?.let {
                viewModel.onQrCodeScan(it)
            } ?: resultData?.getStringExtra("NFC_RESULT_TEXT")?.let {
                viewModel.onNfcScan(it)
            }
        }
    }

    companion object {
        /**
         * Passed to startActivityForResult and matched in onActivityResult to recognise the
         * scanner's result.
         */
        const val REQUEST_CODE_SCANNER = 12
    }
}
