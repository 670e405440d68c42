/*
 * Drives a screen that shows the steps of either a stored service or a service type, publishing
 * one shared, mutable decorator through LiveData after every change. setArgs must run before
 * ON_START, because onStart reads the stored ids to choose between loading the service and loading
 * the type. Repository calls run in IO coroutines, and their results are applied on Main. The
 * finish button is enabled from the service's status or from the logged user's stored steps, and
 * onDoneClick finishes the current service. The initScreen flag, set on ON_CREATE, makes only the
 * first service load after creation speak its description.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.step.model.GroupStepsLayoutDecorator
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.api.ServiceStatus
import br.com.fenrerio.fibo.model.api.ServiceStepType
import br.com.fenrerio.fibo.model.api.ServiceType
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import br.com.fenrerio.fibo.util.to_ddMMyyyy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GroupStepsViewModel
@Inject constructor(
    userRepository: UserRepository,
    private val serviceRepository: ServiceRepository,
    appContext: Application

) : BaseViewModel(userRepository, appContext) {

    // Every emission carries the same decorator instance, so observers see the mutated object
    // rather than a separate snapshot.
    val groupStepsLayoutDecoratorLiveData: MutableLiveData<GroupStepsLayoutDecorator> by lazy {
        MutableLiveData<GroupStepsLayoutDecorator>()
    }

    private var serviceId: Int? = null
    private var serviceTypeId: Int? = null
    private val groupStepsLayoutDecorator = GroupStepsLayoutDecorator()
    // True from ON_CREATE until the first retrieve success or error. It decides whether a loaded
    // service's description is spoken.
    private var initScreen = false

    private var mode: StepMode = StepMode.DEFAULT_STEP

    private var currentService: Service? = null

    // The type id is also copied into the decorator so observers can read it.
    fun setArgs(serviceId: Int?, serviceTypeId: Int?) {
        this.serviceId = serviceId
        this.serviceTypeId = serviceTypeId
        groupStepsLayoutDecorator.serviceTypeId = serviceTypeId
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        initScreen = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        hideLoading()
        // Clears one-shot fields so a previous step click or speech request is not replayed when
        // the screen starts again.
        groupStepsLayoutDecorator.serviceId = null
        groupStepsLayoutDecorator.clickedStepType = null
        groupStepsLayoutDecorator.audioTextToSpeak = null
        // With serviceId 5, the service is fetched and the method returns, skipping the type load.
        // With null or 0, checkEnableFinish runs with no service, which enables the finish button,
        // and then the service type is fetched.
        serviceId?.let {
            // A zero id means there is no stored service yet
            val id = if (it != 0) it else null
            if (id != null) {
                getService(id)
                return
            }
        }
        checkEnableFinish()

        serviceTypeId?.let { getServiceType(it) }
    }

    fun onSpeakClick() {
        groupStepsLayoutDecorator.audioTextToSpeak = currentService?.description
        groupStepsLayoutDecoratorLiveData.value = groupStepsLayoutDecorator
    }

    internal fun onFinishServiceSuccess() {
        groupStepsLayoutDecorator.done = true
        groupStepsLayoutDecoratorLiveData.value = groupStepsLayoutDecorator
        showDoneDialog()
    }

    internal fun onFinishServiceError(t: Throwable) {
        Timber.e(t)
        showError(t)
    }

    fun onItemStepClick(item: ServiceStepType) {
        groupStepsLayoutDecorator.audioTextToSpeak = null
        groupStepsLayoutDecorator.clickedStepType = item
        groupStepsLayoutDecoratorLiveData.value = groupStepsLayoutDecorator
    }

    private fun getServiceType(serviceTypeId: Int) {
        // A null result from the repository produces no callback at all. Switching to Main is
        // needed because setting LiveData.value must happen on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                serviceRepository.getServiceTypeById(serviceTypeId)?.let {
                    withContext(Dispatchers.Main) {
                        onRetrieveServiceTypeSuccess(it)
                    }
                }
            } catch (expt: Throwable) {
                withContext(Dispatchers.Main) {
                    onRetrieveServiceError(expt)
                }
            }
        }
    }

    internal fun onRetrieveServiceTypeSuccess(serviceType: ServiceType) {
        groupStepsLayoutDecorator.audioTextToSpeak = null
        initScreen = false
        groupStepsLayoutDecorator.imageUrl = serviceType.imageUrl
        // Zero marks the decorator as having no stored service, matching the zero convention in
        // onStart.
        groupStepsLayoutDecorator.serviceId = 0
        groupStepsLayoutDecorator.templates = serviceType.steps
        groupStepsLayoutDecorator.title = serviceType.name
        groupStepsLayoutDecorator.date = null
        groupStepsLayoutDecoratorLiveData.value = groupStepsLayoutDecorator
    }

    private fun getService(serviceId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                serviceRepository.getServiceById(serviceId)?.let {
                    withContext(Dispatchers.Main) {
                        onRetrieveServiceSuccess(it)
                    }
                }
            } catch (expt: Throwable) {
                withContext(Dispatchers.Main) {
                    onRetrieveServiceError(expt)
                }
            }
        }
    }

    internal fun onRetrieveServiceSuccess(response: Service) {
        currentService = response
        checkEnableFinish(response)
        // Only the first load after ON_CREATE speaks the description. Later reloads on ON_START
        // stay silent because initScreen is false by then.
        if (initScreen) {
            groupStepsLayoutDecorator.audioTextToSpeak = currentService?.description
        } else {
            groupStepsLayoutDecorator.audioTextToSpeak = null
        }
        initScreen = false
        groupStepsLayoutDecorator.imageUrl = response.type?.imageUrl
        groupStepsLayoutDecorator.serviceId = response.localId
        groupStepsLayoutDecorator.templates = response.type?.steps
        groupStepsLayoutDecorator.title = response.name
        groupStepsLayoutDecorator.date = response.dueDate?.to_ddMMyyyy()
        groupStepsLayoutDecoratorLiveData.value = groupStepsLayoutDecorator
    }

    internal fun onRetrieveServiceError(throwable: Throwable) {
        initScreen = false
        showError(throwable)
    }

    private fun checkEnableFinish(service: Service? = null) {
        // A null service or a blank remote _id enables the button immediately. Otherwise,
        // IN_PROGRESS enables it. Any other status enables it only if one of the user's stored
        // steps has a serviceId equal to this service's _id.
        if (service?._id.isNullOrBlank()) {
            enableFinishButton()
            return
        }

        if (service?.status == ServiceStatus.IN_PROGRESS) {
            enableFinishButton()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // With no logged user, or a user with no id, the coroutine ends and the button
                    // stays as it is.
                    val userId = getLoggedUser()?._id ?: return@launch

                    serviceRepository
                        .getStoredSteps(userId = userId)
                        .let { stepList ->
                            withContext(Dispatchers.Main) {
                                val serviceDone = stepList.find {
                                    it.serviceId == service?._id
                                }

                                serviceDone?.let {
                                    enableFinishButton()
                                }
                            }
                        }
                } catch (expt: Throwable) {
                    // Failures are only logged here; the screen gets no error.
                    withContext(Dispatchers.Main) {
                        Timber.e("Service step error")
                    }
                }
            }
        }
    }

    fun onDoneClick() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each early return ends silently, with neither the success nor the error callback
                // running.
                val loggedUser = getLoggedUser() ?: return@launch
                val service = currentService ?: return@launch

                val userId = loggedUser._id ?: return@launch

                serviceRepository
                    .finishServiceOrSaveRequest(
                        serviceId = service._id ?: "",
                        serviceLocalId = service.localId,
                        workerId = userId
                    )

                // Success is reported only after the repository call returns without throwing.
                withContext(Dispatchers.Main) {
                    onFinishServiceSuccess()
                }
            } catch (expt: Throwable) {
                withContext(Dispatchers.Main) {
                    onFinishServiceError(expt)
                }
            }
        }
    }

    // Only sets the flag to true; nothing in this class sets it back to false.
    internal fun enableFinishButton() {
        groupStepsLayoutDecorator.enableFinishButton = true
        groupStepsLayoutDecoratorLiveData.value = groupStepsLayoutDecorator
    }
}
