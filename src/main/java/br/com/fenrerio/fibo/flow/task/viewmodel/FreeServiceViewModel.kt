/*
 * Loads service types, wraps each as a Service and publishes one shared
 * FreeServicesLayoutDecorator through LiveData. Each event mutates that same decorator instance
 * and then re-publishes it. On start it resets the sync date and click state, then reloads the
 * list. A search filters the cached full list, and a click records the chosen service.
 */
package br.com.fenrerio.fibo.flow.task.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.task.model.FreeServicesLayoutDecorator
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.api.ServiceType
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeServiceViewModel @Inject constructor(
    userRepository: UserRepository,
    private val serviceRepository: ServiceRepository,
    appContext: Application
) : BaseViewModel(userRepository, appContext) {

    val freeTasksLayoutDecoratorLiveData by lazy { MutableLiveData<FreeServicesLayoutDecorator>() }
    private val freeServicesDecorator = FreeServicesLayoutDecorator()
    /**
     * The full unfiltered list, kept so that every search filters from it rather than from the
     * previous result.
     */
    private var freeServices: List<Service> = listOf()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        with(freeServicesDecorator) {
            lastSyncDate = Date()
            launchGroupSteps = null
            clickedService = null
        }
        getServiceTypes()
    }

    fun onServiceClick(item: Service) {
        item.type?.steps?.let {
            if (it.isNotEmpty()) {
                freeServicesDecorator.clickedService = item
                // The elvis binds tighter than the comparison, so this reads as (size ?: 0) > 1:
                // three steps give true and one step gives false.
                freeServicesDecorator.launchGroupSteps = item.type?.steps?.size ?: 0 > 1
            }
        }
        // Published even when the steps are null or empty, in which case the click state is left
        // unchanged.
        freeTasksLayoutDecoratorLiveData.value = freeServicesDecorator
    }

    fun getServiceTypes() {
        freeServicesDecorator.isLoading = true
        // The request runs on IO, while both outcomes switch to Main because setting
        // LiveData.value has to happen on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = serviceRepository.getServiceTypes()
                withContext(Dispatchers.Main) { onServiceTypesSuccess(response) }
            } catch (throwable: Throwable) {
                withContext(Dispatchers.Main) { serviceTypesError(throwable) }
            }
        }
    }

    fun onQueryTextSubmit() {
        hideKeyboard()
    }

    fun onQueryTextChange(newText: String) {
        if (newText.isEmpty()) {
            clearSearch()
        } else {
            freeServicesDecorator.services =
                freeServices.filter { it.name.toString().contains(newText, true) }
            freeTasksLayoutDecoratorLiveData.value = freeServicesDecorator
        }
    }

    fun onQueryTextCleared() {
        clearSearch()
    }

    private fun clearSearch() {
        freeServicesDecorator.services = freeServices
        freeTasksLayoutDecoratorLiveData.value = freeServicesDecorator
    }

    internal fun onServiceTypesSuccess(response: List<ServiceType>) {
        hideLoading()
        freeServices = response.map {
            Service(name = it.name, type = it)
        }
        freeServicesDecorator.isLoading = false
        freeServicesDecorator.services = freeServices
        // The whole list arrives in one response, so there is never a further page to request.
        freeServicesDecorator.isLastPage = true
        freeTasksLayoutDecoratorLiveData.value = freeServicesDecorator
    }

    internal fun serviceTypesError(throwable: Throwable) {
        hideLoading()
        showError(throwable)
    }
}
