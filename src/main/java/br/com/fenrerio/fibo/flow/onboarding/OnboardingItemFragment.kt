/*
 * Shows one onboarding page. newInstance stores an image resource ID and two string resource IDs
 * in the arguments. onCreate reads them into fields, and onViewCreated applies them to the views.
 * The login button stores that onboarding should not be shown again, then starts LoginActivity.
 */
package br.com.fenrerio.fibo.flow.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.login.LoginActivity
import br.com.fenrerio.fibo.flow.task.viewmodel.SelfAllocatedScheduleViewModel
import br.com.fenrerio.fibo.util.SharedPreferencesTools
import javax.inject.Inject

class OnboardingItemFragment : BaseFragment() {

    @Inject lateinit var sharedPreferencesManager: SharedPreferencesTools
    @Inject lateinit var factory: ViewModelFactory
    /**
     * This returns the lazy ViewModel to BaseFragment. The first call builds it with the injected
     * factory, so injection must already have happened.
     */
    override fun viewModel(): BaseViewModel = viewModel

    /**
     * These stay null when the fragment has no arguments, and then the layout's default image and
     * texts are kept.
     */
    private var drawableRes: Int? = null
    private var stringTitleRes: Int? = null
    private var stringRes: Int? = null

    private val viewModel: SelfAllocatedScheduleViewModel by lazy {
        ViewModelProviders.of(this, factory)[SelfAllocatedScheduleViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so a field is only null when the whole arguments
        // bundle is missing.
        arguments?.let {
            drawableRes = it.getInt(DRAWABLE_RES_PARAM)
            stringTitleRes = it.getInt(STRING_TITLE_RES_PARAM)
            stringRes = it.getInt(STRING_RES_PARAM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewComponents()
    }

    /**
     * requireView is only valid after onCreateView has returned a view, which is why this is
     * called from onViewCreated.
     */
    private fun initViewComponents() {
        drawableRes?.let {
            requireView().findViewById<ImageView>(R.id.onboardingItemImageView).apply {
                setImageResource(it)
            }
        }
        stringTitleRes?.let {
            requireView().findViewById<TextView>(R.id.onboardingItemTextTitle).apply {
                // getText resolves the string resource as a CharSequence, so any styling in the
                // resource is kept.
                text = getText(it)
            }
        }

        stringRes?.let {
            requireView().findViewById<TextView>(R.id.onboardingItemText).apply {
                text = getText(it)
            }
        }

        // The flag is saved before LoginActivity starts.
        requireView().findViewById<TextView>(R.id.onboardingBtnLogin).setOnClickListener {
            sharedPreferencesManager.setShouldShowOnboardingAgain(false)
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    companion object {
        private const val DRAWABLE_RES_PARAM = "drawable_res"
        private const val STRING_TITLE_RES_PARAM = "string_title_res"
        private const val STRING_RES_PARAM = "string_res"

        /**
         * The IDs are stored in the arguments so they survive when the framework recreates the
         * fragment.
         */
        fun newInstance(drawableRes: Int, stringTitleRes: Int, stringRes: Int) =
            OnboardingItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(DRAWABLE_RES_PARAM, drawableRes)
                    putInt(STRING_TITLE_RES_PARAM, stringTitleRes)
                    putInt(STRING_RES_PARAM, stringRes)
                }
            }
    }
}
