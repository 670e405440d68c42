/*
 * Shows a two-column grid of step types for one service, passes user actions to
 * GroupStepsViewModel, and redraws from each GroupStepsLayoutDecorator the view model emits.
 * Service ids are read from the fragment arguments and handed to the view model in onCreateView.
 * Observers are registered earlier, in onCreate, and LiveData only delivers once the fragment is
 * started, after the view exists. A clicked step type in the decorator opens the step screen as a
 * custom step, and a done flag navigates back. Speech is toggled on each emission that carries
 * text and is stopped in onStop.
 */
package br.com.fenrerio.fibo.flow.step.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.fenrerio.fibo.GlideApp
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.step.model.GroupStepsLayoutDecorator
import br.com.fenrerio.fibo.flow.step.viewmodel.GroupStepsViewModel
import br.com.fenrerio.fibo.model.api.ServiceStepType
import br.com.fenrerio.fibo.util.hide
import br.com.fenrerio.fibo.util.isSpeaking
import br.com.fenrerio.fibo.util.speak
import br.com.fenrerio.fibo.util.stopSpeak

import javax.inject.Inject

import mehdi.sakout.fancybuttons.FancyButton

import timber.log.Timber

class GroupStepsFragment : BaseFragment(), StepAdapter.StepListener {

    @Inject
    lateinit var factory: ViewModelFactory
    lateinit var adapter: StepAdapter

    override fun viewModel(): BaseViewModel = viewModel

    /**
     * Resolved on first use, which happens in onCreate, so factory must already be injected by
     * then.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, factory).get(GroupStepsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_group_steps, container, false)

        adapter = StepAdapter(this)

        view.findViewById<RecyclerView>(R.id.rvStepList).layoutManager = GridLayoutManager(context, 2)
        view.findViewById<RecyclerView>(R.id.rvStepList).adapter = adapter

        // Bundle.getInt returns 0 for a missing key, so these are null only when there is no
        // arguments bundle at all.
        val serviceId = arguments?.getInt(SERVICE_ID)
        val serviceTypeId = arguments?.getInt(SERVICE_TYPE_ID)
        Timber.tag("serviceId").d(serviceId.toString())

        viewModel.setArgs(serviceId, serviceTypeId)

        view.findViewById<FancyButton>(R.id.ivBackArrow).setOnClickListener {
            activityReference()?.findNavController()?.navigateUp()
        }

        view.findViewById<FancyButton>(R.id.ivAudio).setOnClickListener {
            viewModel.onSpeakClick()
        }

        view.findViewById<FrameLayout>(R.id.buttonFinish).setOnClickListener {
            viewModel.onDoneClick()
        }

        view.findViewById<CardView>(R.id.cardTitle).setBackgroundResource(R.drawable.round_card)

        return view
    }

    override fun onStop() {
        super.onStop()
        stopSpeak()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The LiveData observer below is tied to the fragment lifecycle, not the view lifecycle,
        // so it is registered only once per fragment instance.
        lifecycle.addObserver(viewModel)
        setupObservers()
    }

    private fun setupObservers() {
        // If the LiveData itself is null, no observer is registered. Null decorators are skipped.
        viewModel.groupStepsLayoutDecoratorLiveData
                ?.observe(this, Observer { groupDecorator ->
                    groupDecorator?.let { updateUi(it) }
                })
    }

    /**
     * Most fields are applied only when non-null, so a partial decorator leaves earlier values on
     * screen. The date is the exception: when it is null, tvDate is hidden.
     */
    private fun updateUi(groupStepsDecorator: GroupStepsLayoutDecorator) {
        groupStepsDecorator.templates?.let { stepTypesList ->
            adapter.updateList(stepTypesList, null)
        }

        // Navigation needs both a clicked step type and a serviceId. If serviceId is null, the
        // click is dropped without notice.
        groupStepsDecorator.clickedStepType?.let { stepType ->
            groupStepsDecorator.serviceId?.let { serviceId ->
                launchStepFragment(serviceId, stepType, groupStepsDecorator.serviceTypeId)
            }
        }

        groupStepsDecorator.title?.let { title ->
            requireView().findViewById<TextView>(R.id.tvTitle).text = title
        }

        groupStepsDecorator.date?.let { date ->
            requireView().findViewById<TextView>(R.id.tvDate).text = date
        } ?: requireView().findViewById<TextView>(R.id.tvDate).hide(View.GONE)

        groupStepsDecorator.imageUrl?.let { image ->
            context?.let { context ->
                GlideApp.with(context)
                    .load(image)
                    .into(requireView().findViewById<ImageView>(R.id.ivTask))
            }

        }

        // Any emission with text toggles speech. It starts speaking when idle and stops when
        // already speaking, so a repeat while speaking acts as stop.
        groupStepsDecorator.audioTextToSpeak?.let { textToSpeak ->
            if (isSpeaking().not()) {
                context?.let { context ->
                    context.speak(textToSpeak)
                }
            } else {
                stopSpeak()
            }

        }

        requireView().findViewById<FrameLayout>(R.id.buttonFinish).isEnabled = groupStepsDecorator.enableFinishButton

        if (groupStepsDecorator.done) {
            activityReference()?.findNavController()?.navigateUp()
        }

        // Alpha follows the enabled state just set: 1 when enabled and 0.5 when disabled.
        val alphaFinishButton = if (requireView().findViewById<FrameLayout>(R.id.buttonFinish).isEnabled) 1F else 0.5F

        requireView().findViewById<FrameLayout>(R.id.buttonFinish).alpha = alphaFinishButton
    }

    override fun onItemStepClick(item: ServiceStepType, view: View) {
        viewModel.onItemStepClick(item)
    }

    /**
     * IS_CUSTOM_STEP is always true here. SERVICE_TYPE_ID is written only when it is non-null, so
     * the step screen must cope with the key being absent.
     */
    private fun launchStepFragment(serviceId: Int, stepType: ServiceStepType, serviceTypeId: Int?) {
        val bundle = Bundle()
        bundle.putInt("SERVICE_ID", serviceId)
        bundle.putString("STEP_TYPE_ID", stepType._id)
        bundle.putBoolean("IS_CUSTOM_STEP", true)
        serviceTypeId?.let { bundle.putInt("SERVICE_TYPE_ID", it) }
        activityReference()?.findNavController()?.navigate(R.id.action_groupStepsFragment_to_stepFragment,
            bundle)
    }

    companion object {
        /**
         * Incoming service id key; it differs from the literal "SERVICE_ID" key written for the
         * step screen.
         */
        const val SERVICE_ID = "SERVICE_ID_GROUP"
        const val SERVICE_TYPE_ID = "SERVICE_TYPE_ID"
    }
}
