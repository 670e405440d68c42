/*
 * Shows free services in a two-column grid that the user can search, page through and open, with
 * the FreeServiceViewModel holding the state. Search input, scrolling and item clicks are only
 * forwarded to the view model. The view model sends back a FreeServicesLayoutDecorator through
 * LiveData, and updateUi applies it: it copies the paging flags into the shared PagingDecorator,
 * replaces the adapter list and opens a step screen when a clicked service is present. Observers
 * are set up in onCreate and the adapter is created in onCreateView, so updateUi needs LiveData to
 * deliver only once the fragment is started.
 */
package br.com.fenrerio.fibo.flow.task.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.custom.PaginationScrollListener
import br.com.fenrerio.fibo.flow.base.model.PagingDecorator
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.task.model.FreeServicesLayoutDecorator
import br.com.fenrerio.fibo.flow.task.viewmodel.FreeServiceViewModel
import br.com.fenrerio.fibo.model.api.Service

import com.ferfalk.simplesearchview.SimpleSearchView

import kotlinx.android.synthetic.main.fragment_free_tasks.view.*

import javax.inject.Inject

/**
 * Here the user can "do" free services.
 */
class FreeTasksFragment : BaseFragment(), ServiceAdapter.ServiceListener {

    /**
     * Assigned in onCreateView; updateUi uses it, so updates must not arrive before the view
     * exists.
     */
    lateinit var adapter: ServiceAdapter

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Resolved on first access, which is lifecycle.addObserver in onCreate, so factory must
     * already be injected by then.
     */
    private val viewModel: FreeServiceViewModel by lazy {
        ViewModelProviders.of(this, factory).get(FreeServiceViewModel::class.java)
    }

    override fun viewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Paging state shared by both sides: updateUi writes it and the scroll listener reads it to
     * decide whether to load more.
     */
    private val decorator = PagingDecorator()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_search)
        item?.let {
            // Binds the layout's SimpleSearchView to the toolbar search action so that tapping the
            // action opens the search bar.
            view!!.searchView.setMenuItem(item)
        }
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow goes to the home screen, and returning true consumes the event.
                activityReference()?.findNavController()?.navigate(R.id.action_freeTasksFragment_to_homeFragment)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_free_tasks, container, false)
        adapter = ServiceAdapter(this, context)

        val manager = GridLayoutManager(context, 2)

        // The toolbar becomes the support action bar with an up arrow, which onOptionsItemSelected
        // handles as android.R.id.home.
        setHasOptionsMenu(true)
        activityReference()?.setSupportActionBar(view.toolbar)
        activityReference()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activityReference()?.supportActionBar?.setDisplayShowHomeEnabled(true)

        view.rvTaskList.layoutManager = manager
        view.rvTaskList.adapter = adapter

        setSearchView(view)

        // The listener calls loadMoreItems near the end of the grid; the view model loads the next
        // page and sends back new paging flags.
        view.rvTaskList.addOnScrollListener(object : PaginationScrollListener(manager, decorator) {
            override fun loadMoreItems() {
                viewModel.getServiceTypes()
            }
        })

        return view
    }

    private fun setSearchView(rootView: View) {
            rootView.findViewById<SimpleSearchView>(R.id.searchView).setOnQueryTextListener(object :
                SimpleSearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.onQueryTextSubmit()
                    // Returning true marks the submit as handled here, while change and clear
                    // return false.
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.onQueryTextChange(newText)
                    return false
                }

                override fun onQueryTextCleared(): Boolean {
                    viewModel.onQueryTextCleared()
                    return false
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model observes the fragment lifecycle before any LiveData observer is added.
        lifecycle.addObserver(viewModel)
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.freeTasksLayoutDecoratorLiveData?.observe(this, Observer {
            it?.let { freeServicesLayoutDecorator ->
                updateUi(freeServicesLayoutDecorator)
            }
        })
    }

    private fun updateUi(layoutDecorator: FreeServicesLayoutDecorator) {
        decorator.pageSize = layoutDecorator.pageSize
        decorator.isLastPage = layoutDecorator.isLastPage
        decorator.isLoading = layoutDecorator.isLoading
        // The whole list is replaced on every emission, so services must hold all pages loaded so
        // far.
        adapter.updateList(layoutDecorator.services, false, false)

        // launchGroupSteps is a nullable Boolean: true opens group steps, false opens a single
        // step and null leaves the screen as it is, as does a null clickedService.
        if (layoutDecorator.launchGroupSteps == true)
            layoutDecorator.clickedService?.let { launchGroupStepsFragment(it) }
        else if (layoutDecorator.launchGroupSteps == false)
            layoutDecorator.clickedService?.let { launchStepFragment(it) }
    }

    private fun launchStepFragment(service: Service) {
        val bundle = Bundle().apply {
            putInt("SERVICE_ID", service.localId)
            // Null when the service has no type or its type has no steps.
            putString("STEP_TYPE_ID", service.type?.steps?.firstOrNull()?._id)
            putBoolean("IS_CUSTOM_STEP", false)

            service.type?.let {
                putInt("SERVICE_TYPE_ID", it.localId)
            }
        }
        activityReference()?.findNavController()?.navigate(R.id.action_freeTasksFragment_to_stepFragment, bundle)
    }

    private fun launchGroupStepsFragment(service: Service) {
        val bundle = Bundle().apply {
            putInt("SERVICE_ID_GROUP", service.localId)

            service.type?.let {
                putInt("SERVICE_TYPE_ID", it.localId)
            }
        }
        activityReference()?.findNavController()
            ?.navigate(R.id.action_freeTasksFragment_to_groupStepsFragment, bundle)
    }

    override fun onServiceClick(item: Service, view: View) {
        // Navigation does not happen here; it follows when the view model emits a decorator with
        // clickedService set.
        viewModel.onServiceClick(item)
    }
}
