/*
 * Shows a paged two-column list of scheduled services and opens a step screen or a group-steps
 * screen for the one the user taps. onCreate registers the subclass's view model as a lifecycle
 * observer and subscribes to its two LiveData streams. onCreateView builds the adapter, grid and
 * scroll pager, and onViewCreated wires pull-to-refresh. Each schedule update copies paging state
 * into a PagingDecorator that the scroll listener shares.
 */
package br.com.fenrerio.fibo.flow.task.view

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.flow.base.custom.PaginationScrollListener
import br.com.fenrerio.fibo.flow.base.model.PagingDecorator
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.task.model.MySchedulesSetupDecorator
import br.com.fenrerio.fibo.flow.task.model.ScheduleDecorator
import br.com.fenrerio.fibo.flow.task.viewmodel.ScheduleViewModel
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.util.SharedPreferencesTools
import br.com.fenrerio.fibo.util.hide
import br.com.fenrerio.fibo.util.show
import br.com.fenrerio.fibo.util.toTextDate
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.android.synthetic.main.fragment_my_schedule.*
import kotlinx.android.synthetic.main.fragment_my_schedule.view.*
import timber.log.Timber

abstract class ScheduleFragment() : BaseFragment(), ServiceAdapter.ServiceListener {

    /* viewmodel abstraction */
    abstract fun scheduleViewModel(): ScheduleViewModel
    abstract val isSelfAllocatable: Boolean

    /* local variables */
    private val pagingDecorator = PagingDecorator()
    /**
     * Assigned only in onCreateView, so updateLoadingUi and updateUi must not run before the view
     * has been created.
     */
    lateinit var adapter: ServiceAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_schedule, container, false)

        adapter = ServiceAdapter(this@ScheduleFragment, context)
        val layoutManager = GridLayoutManager(context, 2)
        // section headers (view type 0) take the whole row, items take one column
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: a position whose section view type is 0 gets 2 spans and fills the row
            // alone, while any other position gets 1 span, so items sit two per row.
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getSectionItemViewType(position)) {
                    0 -> 2
                    else -> 1
                }
            }
        }


        view.fabFreeTasks.setOnClickListener {
            activityReference()?.findNavController()?.navigate(R.id.action_homeFragment_to_freeTasksFragment)
        }
        view.rvTaskList.layoutManager = layoutManager
        view.rvTaskList.adapter = adapter
        view.rvTaskList.setHasFixedSize(true)

        // set pagination listener
        view.rvTaskList.addOnScrollListener(object : PaginationScrollListener(layoutManager, pagingDecorator) {
            override fun loadMoreItems() {
                Timber.d("Loading more items")
                // Marked before the request. The next update from the view model replaces it with
                // the view model's own isLoading value.
                pagingDecorator.isLoading = true
                scheduleViewModel().loadMoreItems()
            }
        })

        return view
    }

    override fun updateLoadingUi(shouldShowLoading: Boolean) {
        // Taps are ignored while loading, so a service can't be selected mid-refresh.
        adapter.isClickEnabled = !shouldShowLoading
        swipeRefreshServices.isRefreshing = shouldShowLoading
    }

    /**
     * ViewModel settings
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // add viewmodel for lifecycle changes
        lifecycle.addObserver(scheduleViewModel())

        setupObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRefreshLayout()
    }

    private fun setupRefreshLayout() {
        swipeRefreshServices.setOnRefreshListener {
            scheduleViewModel().onRefreshRequested()
        }

        swipeRefreshServices.setColorSchemeResources(R.color.primaryColor)
    }

    /**
     * Setups LiveData observers.
     */
    private fun setupObservers() {
        // The fragment itself is the lifecycle owner. Null emissions are skipped.
        scheduleViewModel().myScheduleLayoutDecoratorLiveData?.observe(this, Observer {
            it?.let {
                updateUi(it)
            }
        })

        scheduleViewModel().setupLive?.observe(this, Observer {
            it?.let {
                setupUi(it)
            }
        })
    }

    /**
     * Calls methods responsible to update UI with the data on [decorator].
     */
    private fun setupUi(decorator: MySchedulesSetupDecorator) {
        decorator.title?.let { tvTile.setText(it) }
        if (decorator.isFloatingButtonVisible) fabFreeTasks.show()
        else fabFreeTasks.hide(View.GONE)

        if (decorator.isSyncTextVisible) {
            ivSync.show()
            tvSync.show()
            (requireContext().applicationContext as Application).let {
                // Even when the setup asks for the sync label, a missing stored date hides both
                // the icon and the text.
                val date = SharedPreferencesTools(it).getLastStoredDate()
                when (date) {
                    null -> {
                        tvSync.hide(View.GONE)
                        ivSync.hide(View.GONE)
                    }

                    else -> {
                        // The stored date is formatted with a pattern taken from resources and
                        // inserted into the sync_date string.
                        tvSync.text =
                            getString(R.string.sync_date, date.toTextDate(pattern = getString(R.string.text_day_week_h_date)))
                    }
                }
            }
        } else {
            ivSync.hide(View.GONE)
            tvSync.hide(View.GONE)
        }
    }

    /**
     * Calls methods responsible to update UI with the data on [decorator].
     */
    private fun updateUi(decorator: ScheduleDecorator) {
        pagingDecorator.pageSize = decorator.pageSize
        pagingDecorator.isLastPage = decorator.isLastPage
        pagingDecorator.isLoading = decorator.isLoading

        // The adapter is only refreshed when a changed range is reported, and that range is passed
        // along so that only it is updated.
        decorator.rangeChanged?.let {
            adapter.updateList(decorator.scheduledServices, showTags = true, range = it)
        }

        // A null flag means no navigation. True or false picks the destination, but only when a
        // selected service is also present.
        when (decorator.launchGroupSteps) {

            true -> decorator.selectedService?.let {
                launchGroupStepsFragment(it)
            }

            false -> decorator.selectedService?.let {
                launchStepFragment(it)
            }

            null -> Unit

        }
    }

    /**
     * Launches the step fragment for the first step of the service type.
     * @param service selected service [Service].
     */
    private fun launchStepFragment(service: Service) {
        val bundle = Bundle()
        bundle.putInt("SERVICE_ID", service.localId)
        // This is null when the service has no type, no steps or an empty step list, and the null
        // is still put into the bundle.
        val stepTypeId = service.type?.steps?.firstOrNull()?._id
        bundle.putString("STEP_TYPE_ID", stepTypeId)
        bundle.putBoolean("IS_CUSTOM_STEP", false)
        activityReference()?.findNavController()?.navigate(R.id.action_homeFragment_to_stepFragment, bundle)
    }

    /**
     * Launches a group step list fragment.
     * @param service selected service [Service].
     */
    private fun launchGroupStepsFragment(service: Service) {
        val bundle = Bundle().apply {
            // The group screen reads a different key from the one used by the single-step screen.
            putInt("SERVICE_ID_GROUP", service.localId)
        }
        activityReference()?.findNavController()?.navigate(R.id.action_homeFragment_to_groupStepsFragment, bundle)
    }

    override fun onServiceClick(item: Service, view: View) {
        // Navigation does not happen here. It follows when the view model emits a decorator
        // carrying this service as selectedService.
        scheduleViewModel().onServiceSelected(item)
    }
}
