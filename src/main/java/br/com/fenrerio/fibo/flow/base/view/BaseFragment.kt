package br.com.fenrerio.fibo.flow.base.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.obmerex.fibo.flow.base.model.ErrorDecorator
import br.com.obmerex.fibo.flow.base.model.GeneralDecorator

import dagger.android.support.DaggerFragment

import java.lang.ref.WeakReference

/**
 * Base fragment to be used in app.
 */
abstract class BaseFragment : DaggerFragment() {

  /**
   * Activity reference.
   */
  private var activityWeakRef: WeakReference<MainActivity>? = null

  /**
   * Each fragment should have viewModel with shared methods.
   */
  abstract fun viewModel(): BaseViewModel?

  override fun onAttach(context: Context) {
    // Only a MainActivity host is kept. With any other host, activityReference() returns null and
    // every dialog and navigation call below is skipped.
    super.onAttach(context)

    (context as? MainActivity)?.apply {
      /**
       * Keep a weak reference to the hosting activity.
       */
      activityWeakRef = WeakReference(this)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    /**
     * Start observables.
     */
    setupObservables()

    /** Handle errors. */
    activityReference()?.errorDialog?.findViewById<TextView>(R.id.dialogErrorButton)?.apply {
      setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          onErrorDismissed()
        }
      })
    }

    /** Handle yes dialog */
    activityReference()?.multipleChoiceDialog?.findViewById<TextView>(R.id.dialogYesButton)?.apply {
      setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          /** Open other screen. */
          activityReference()?.findNavController()?.apply {
            navigate(R.id.action_occurenceDescriptionFragment_to_FreeTaskFragment)
          }

          // Handler() binds to the main looper here. The dialog is dismissed 2 seconds after
          // navigating, even if this fragment has since left the screen.
          Handler().postDelayed({ onMultiDismissed() }, 2000)

        }
      })
    }

    /** Handle no dialog */
    activityReference()?.multipleChoiceDialog?.findViewById<TextView>(R.id.dialogNoButton)?.apply {
      setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          onMultiDismissed()
          // Dismiss first, then navigate 100 ms later on the main looper.
          Handler().postDelayed({
            /** Open occurrence screen. */
            activityReference()?.findNavController()?.apply {
              navigate(R.id.action_occurenceDescriptionFragment_to_occurrenceFragment)
            }
          }, 100)

        }
      })
    }
  }

  protected open fun onErrorDismissed() {
    viewModel()?.onErrorDismissed()
  }

  protected open fun showLoading() {
    viewModel()?.showLoading()
  }

  protected open fun onMultiDismissed() {
    viewModel()?.hideMultiple()
  }

  /**
   * Returns null once the activity has been collected or when the host was not a MainActivity, so
   * callers must use safe calls.
   */
  protected fun activityReference(): MainActivity? {
    return activityWeakRef?.get()
  }

  /**
   * Setup all observables needed to have fluid
   * communications with viewModels.
   */
  private fun setupObservables() {
    // Observers use the view's lifecycle, so they are removed with the view and a recreated view
    // registers the only pair.
    viewModel()?.errorLiveData?.observe(viewLifecycleOwner, Observer {
      it?.apply {
        /** Update error UI. */
        updateErrorUi(this)
      }
    })

    /**
     * Keyboard, dialogs and loading.
     */
    viewModel()?.generalLiveData?.observe(viewLifecycleOwner, Observer {
      it?.apply {
        /** Update general UI. */
        updateGeneralUi(this)
      }
    })
  }

  /**
   * requireContext throws if the fragment is not attached.
   */
  protected fun color(res: Int) = ContextCompat.getColor(requireContext(), res)

  /**
   * Update UI based on error decorator.
   */
  private fun updateErrorUi(error: ErrorDecorator) {
    activityReference()?.apply {
      /**
       * Should we display error?
       */
      if (error.isErrorVisible) {
        // Repeated error emissions do not reopen an already visible dialog.
        if (!errorDialog.isShowing()) {
          errorDialog.showDialog(subtitle = error.message)
        }
      } else {
        if (errorDialog.isShowing()) {
          errorDialog.dismiss()
        }
      }
    }
  }

  /**
   * Update general UI.
   */
  private fun updateGeneralUi(general: GeneralDecorator) {
    activityReference()?.apply {

      /** Hide keyboard. */
      if (general.hideKeyboard) {
        hideKeyboard()
      }

      /** Show completed dialog. */
      if (general.showDoneDialog) {
        doneDialog.showDone()

        // The done flag is cleared right after showing, so the next general emission does not show
        // the dialog again.
        viewModel()?.hideDone()
      }

      /** Show multiple choice dialog. */
      if (general.showMultipleChoiceDialog) {
        multipleChoiceDialog.showMultiple()
      } else {
        // Any general update without the multiple choice flag dismisses that dialog, including
        // updates that only change the keyboard or loading state.
        multipleChoiceDialog.dismiss()
      }

      // Update loading.
      updateLoadingUi(general.isLoading)
    }
  }

  /**
   * Let each fragment decide what loading to be shown.
   */
  open fun updateLoadingUi(shouldShowLoading: Boolean) {
    activityReference()?.apply {

      /**
       * Should we display loading?
       */
      if (shouldShowLoading) {
        if (!loadingDialog.isShowing()) {
          loadingDialog.showLoading()
        }
      } else {
        if (loadingDialog.isShowing()) {
          loadingDialog.dismiss()
        }
      }
    }
  }

  protected fun hideKeyboard() {
    with(requireActivity()) {
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // With no focused view there is no token, and the keyboard is left as is.
      currentFocus?.windowToken?.let { imm.hideSoftInputFromWindow(it, 0) }
    }
  }

}
