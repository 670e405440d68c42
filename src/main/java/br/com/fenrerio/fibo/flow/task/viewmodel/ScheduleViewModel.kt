/*
 * Loads a paged list of scheduled services on the IO dispatcher and publishes one shared
 * ScheduleDecorator through LiveData on the main thread. On start the selection is cleared, the
 * first page is fetched, the subclass setup runs and service types are requested in the
 * background. Paging raises a running total limit and refetches the whole list, then reports the
 * index range of the new items. Load failures restore the limit, and subclasses supply the
 * self-allocation flag and the setup.
 */
package br.com.fenrerio.fibo.flow.task.viewmodel

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.task.model.MySchedulesSetupDecorator
import br.com.fenrerio.fibo.flow.task.model.ScheduleDecorator
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ScheduleViewModel(
    userRepository: UserRepository,
    protected val serviceRepository: ServiceRepository,
    appContext: Application
) :
    BaseViewModel(userRepository, appContext) {

    /**
     * Every update posts the same scheduleDecorator instance, changed in place, rather than a new
     * object.
     */
    val myScheduleLayoutDecoratorLiveData: MutableLiveData<ScheduleDecorator> by lazy {
        MutableLiveData<ScheduleDecorator>()
    }

    private val scheduleDecorator = ScheduleDecorator()

    val setupLive: MutableLiveData<MySchedulesSetupDecorator> by lazy {
        MutableLiveData<MySchedulesSetupDecorator>()
    }

    protected val setupDecorator = MySchedulesSetupDecorator()

    /**
     * Running total of items requested, not a page offset; it starts at one page and is raised by
     * loadMoreItems.
     */
    private var limit = scheduleDecorator.pageSize

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Selection state is cleared before the fetch, so a returning screen does not reopen a
        // previous service.
        scheduleDecorator.launchGroupSteps = null
        scheduleDecorator.selectedService = null
        getServices()

        setup()

        viewModelScope.launch(Dispatchers.IO) {
            serviceRepository.getServiceTypes() // Fetch service types in the background
        }
    }

    fun onServiceSelected(item: Service) {
        // Services whose type has no steps cannot be selected, so the tap is ignored.
        if (item.type?.steps.isNullOrEmpty()) {
            return
        }

        // Matches by _id against the loaded list, so the selection is the decorator's own entry;
        // if no entry matches, nothing is posted.
        val service = scheduleDecorator.scheduledServices?.firstOrNull({ item._id == it._id })
        if (service != null) {
            scheduleDecorator.selectedService = service
            // True only when the type has more than one step; a missing step list counts as zero.
            scheduleDecorator.launchGroupSteps = (service.type?.steps?.size ?: 0) > 1
            myScheduleLayoutDecoratorLiveData.value = scheduleDecorator
        }
    }

    fun onRefreshRequested() {
        getServices()
    }

    private fun getServices() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                scheduleDecorator.isLoading = true
                // Resetting the limit to one page means a refresh drops any extra pages loaded
                // earlier.
                limit = scheduleDecorator.pageSize

                val scheduledServices = serviceRepository.getScheduledServices(isSelfAllocatable(), limit)
                // A page shorter than pageSize means the server has nothing beyond it.
                scheduleDecorator.isLastPage = scheduledServices.size < scheduleDecorator.pageSize
                withContext(Dispatchers.Main) {
                    onScheduledServicesSuccess(scheduledServices)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    onScheduledServicesError(e)
                }
            }
        }
    }

    fun loadMoreItems() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Raised before the request; onLoadMoreItemsError lowers it again if the call
                // fails.
                limit += scheduleDecorator.pageSize
                scheduleDecorator.isLoading = true

                val scheduledServices = serviceRepository.getScheduledServices(isSelfAllocatable(), limit)
                // With pageSize 10 and limit 20, the start index is 10; a result of 15 items gives
                // the range (10, 15), while a result of 10 items falls to onNoMoreItems.
                val startItemIndex = limit - scheduleDecorator.pageSize
                val endItemIndex = scheduledServices.size

                if (startItemIndex < endItemIndex) {
                    scheduleDecorator.isLastPage = false
                    withContext(Dispatchers.Main) {
                        onLoadMoreItemsSuccess(scheduledServices, Pair(startItemIndex, endItemIndex))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onNoMoreItems(scheduledServices)
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    onLoadMoreItemsError(e)
                }
            }
        }
    }

    private fun onNoMoreItems(items: List<Service>?) {
        // The refetched list is still stored, and a null range tells the observer that no block of
        // rows was added.
        scheduleDecorator.scheduledServices = items
        scheduleDecorator.rangeChanged = null
        scheduleDecorator.isLoading = false
        scheduleDecorator.isLastPage = true
        scheduleDecorator.selectedService = null
        myScheduleLayoutDecoratorLiveData.value = scheduleDecorator
        hideLoading()
    }

    private fun onScheduledServicesSuccess(response: List<Service>) {
        scheduleDecorator.scheduledServices = response
        scheduleDecorator.isLoading = false
        scheduleDecorator.isLastPage = response.size < scheduleDecorator.pageSize
        // A range starting at 0 and covering the whole response marks the entire list as new.
        scheduleDecorator.rangeChanged = Pair(0, response.size)
        scheduleDecorator.selectedService = null
        myScheduleLayoutDecoratorLiveData.value = scheduleDecorator
        hideLoading()
    }

    private fun onLoadMoreItemsSuccess(items: List<Service>?, range: Pair<Int, Int>) {
        scheduleDecorator.scheduledServices = items
        scheduleDecorator.rangeChanged = range
        scheduleDecorator.isLoading = false
        scheduleDecorator.isLastPage = false
        scheduleDecorator.selectedService = null
        myScheduleLayoutDecoratorLiveData.value = scheduleDecorator
        hideLoading()
    }

    private fun onScheduledServicesError(throwable: Throwable) {
        scheduleDecorator.isLoading = false
        hideLoading()
        showError(throwable)
    }

    private fun onLoadMoreItemsError(throwable: Throwable) {
        scheduleDecorator.isLoading = false
        // Undoes the increase from loadMoreItems, so the next attempt requests the same page
        // again.
        limit -= scheduleDecorator.pageSize
        hideLoading()
        showError(throwable)
    }

    /**
     * Passed to every scheduled-services request to choose which list the repository returns.
     */
    abstract fun isSelfAllocatable(): Boolean

    /**
     * Called from onStart after the first fetch has been launched, so it runs before that fetch
     * finishes.
     */
    abstract fun setup()
}
