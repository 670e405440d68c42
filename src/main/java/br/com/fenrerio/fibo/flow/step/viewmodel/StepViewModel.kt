/*
 * Drives a step screen that records a scanned NFC or QR tag, optionally with typed input, against
 * either a scheduled service or a bare service type. setArgs stores the screen arguments and fixes
 * the StepMode. onStart then loads the scheduled service when a positive service id was given,
 * otherwise the service type, and the load callbacks fill the one StepLayoutDecorator that is
 * republished through stepLayoutDecoratorLiveData. Scan and input events store the tag, submit a
 * step record on the IO dispatcher and, for a service step, enable the finish button, whose click
 * either exits or runs the finish flow depending on the mode.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.step.model.StepLayoutDecorator
import br.com.fenrerio.fibo.flow.step.model.StepSetupDecorator
import br.com.fenrerio.fibo.model.api.FreeServiceStepRecord
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.api.ServiceStatus
import br.com.fenrerio.fibo.model.api.ServiceStepRecord
import br.com.fenrerio.fibo.model.api.ServiceStepType
import br.com.fenrerio.fibo.model.api.ServiceType
import br.com.fenrerio.fibo.model.api.TagType
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import br.com.fenrerio.fibo.util.to_ddMMyyyy
import br.com.fenrerio.fibo.util.toISOString
import br.com.fenrerio.fibo.flow.step.viewmodel.checkEnableFinish as checkStoredSteps
import br.com.fenrerio.fibo.flow.step.viewmodel.getScheduledService as fetchScheduledService
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class StepViewModel
@Inject constructor(
  userRepository: UserRepository,
  internal val serviceRepository: ServiceRepository,
  appContext: Application
) : BaseViewModel(userRepository, appContext) {

  private var stepTypeId: String? = null
  private var isCustomStep: Boolean? = null
  internal var currentService: Service? = null
  private var serviceId: Int? = null
  private var serviceTypeId: Int? = null
  // True from ON_CREATE until the first load result arrives, whether success or error.
  private var initScreen = false
  private var currentStepType: ServiceStepType? = null
  // Code of the last scanned tag, stored before a step is submitted so both record types carry it,
  // and kept for a later onInputDone.
  private var tagCode: String? = null
  var tagType: TagType? = null
  val stepLayoutDecoratorLiveData by lazy { MutableLiveData<StepLayoutDecorator>() }
  val setupLive by lazy { MutableLiveData<StepSetupDecorator>() }
  // One mutable decorator is shared by every handler and each post republishes the same instance,
  // so fields changed without a post, such as the flags cleared in the Done callbacks, are already
  // on the object observers hold.
  private val stepLayoutDecorator = StepLayoutDecorator()
  private val setupDecorator = StepSetupDecorator()
  private var mode: StepMode = StepMode.DEFAULT_STEP

  fun setArgs(serviceId: Int?, serviceTypeId: Int?, stepTypeId: String?, isCustomStep: Boolean?) {
    this.serviceId = serviceId
    this.serviceTypeId = serviceTypeId
    this.stepTypeId = stepTypeId
    // Null becomes false here, so after setArgs the flag is never null.
    this.isCustomStep = isCustomStep == true

    // The mode must be computed before withMode reads it; postValue lets setArgs run off the main
    // thread.
    setupStepMode()
    setupDecorator.withMode(mode)
    setupLive.postValue(setupDecorator)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  @Suppress("Unused")
  fun onCreate() {
    initScreen = true
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  @Suppress("Unused")
  fun onStart() {
    // Clears any pending announcement so a restart does not replay it unless onNewService sets it
    // again.
    stepLayoutDecorator.audioTextToSpeak = null
    serviceId?.takeIf { it > 0 }?.let { id ->
      getScheduledService(id)
      // With a scheduled service the finish check and the type load below are skipped.
      return
    }

    // Called without a service, this enables finish at once in FREE_SERVICE_STEP mode and does
    // nothing in the other modes.
    checkEnableFinish()

    serviceTypeId?.takeIf { it > 0 }?.let { id ->
      getServiceType(id)
    }
  }

  private fun getScheduledService(serviceId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      fetchScheduledService(serviceId)
    }
  }

  private fun getServiceType(id: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      GetServiceTypeCoroutine(this@StepViewModel, id).invoke()
    }
  }

  private fun submitStep(inputValue: String? = null, stepTypeId: String?) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val currentUser = getLoggedUser()
        // A null user submits nothing. The elvis branch runs only when the service has no _id,
        // because registerServiceStep returns Unit, so a service with an _id records a service
        // step and one with only a type records a free step.
        currentUser?.let { user ->
          currentService?._id?.let { serviceId ->
            registerServiceStep(user._id, serviceId, inputValue, stepTypeId)
          } ?: currentService?.type?.let { type ->
            registerFreeServiceStep(user._id, type, inputValue, stepTypeId)
          }
        }
      } catch (e: Throwable) {
        // Only failures before the inner launches reach this catch, since those coroutines catch
        // their own errors; showError needs the main thread.
        withContext(Dispatchers.Main) { showError(e) }
      }
    }
  }

  private fun registerFreeServiceStep(userId: String?, serviceType: ServiceType, input: String?, stepTypeId: String?) {
    // A record that fails isValid is dropped without notice; the insert runs in its own
    // viewModelScope coroutine, so its failures are only logged.
    userId?.let { uid ->
      FreeServiceStepRecord(
        serviceType.name,
        serviceType._id,
        listOf(uid),
        Date().toISOString(),
        tagType,
        tagCode,
        false,
        input,
        stepTypeId
      ).takeIf { it.isValid() }
        ?.let { viewModelScope.launch(Dispatchers.IO) {
          try {
            FreeServiceStepInsertion(it, this@StepViewModel, serviceType, uid, input.orEmpty(), stepTypeId.orEmpty())()
          } catch (e: Throwable) {
            Timber.e(e)
          }
        }
      }
    }
  }

  private fun registerServiceStep(userId: String?, serviceId: String, input: String? = null, stepTypeId: String?) {
    userId?.let { uid ->
      ServiceStepRecord(
        Date().toISOString(),
        uid,
        tagType,
        tagCode,
        input,
        stepTypeId,
        serviceId = serviceId
      ).takeIf { it.isValid() }
        ?.let { viewModelScope.launch(Dispatchers.IO) {
          try {
            ServiceStepInsertion(it, this@StepViewModel, uid, serviceId, input.orEmpty(), stepTypeId.orEmpty())()
            // Setting LiveData.value requires the main thread, hence the switch; a free step never
            // enables finish this way.
            withContext(Dispatchers.Main) { enableFinishButton() }
          } catch (e: Throwable) {
            Timber.e(e)
          }
        }
      }
    }
  }

  // Cleared without a post.
  fun onScanOkAudioDone() {
    stepLayoutDecorator.playScanOkAudio = false
  }

  fun onScanResultToShowDone() {
    stepLayoutDecorator.scanResultToShow = null
  }

  // Clears the one-shot flags, rebuilds the announcement for the current service and step, and
  // posts it.
  fun onSpeakClick() {
    stepLayoutDecorator.playScanOkAudio = false
    currentService?.let {
      stepLayoutDecorator.withService(it, currentStepType)
    }
    stepLayoutDecorator.scanResultToShow = null
    stepLayoutDecoratorLiveData.postValue(stepLayoutDecorator)
  }

  fun onInputDone(input: String) {
    stepLayoutDecorator
      .apply {
        playScanOkAudio = false
        audioTextToSpeak = null
        scanResultToShow = null
      }

    // Empty input only clears the one-shot fields, with no post; non-empty input is submitted
    // together with the tag kept by onScanResult.
    if (input.isNotEmpty()) {
      stepLayoutDecorator.showInput = false
      submitStep(input, stepTypeId)
      // Setting .value is synchronous, so this handler must be called on the main thread.
      stepLayoutDecoratorLiveData.value = stepLayoutDecorator
    }
  }

  fun onFinishClick() {
    // Free mode exits at once; the other modes run OnFinishClick off the main thread.
    if (mode == StepMode.FREE_SERVICE_STEP) {
      exitWithSuccess()
    } else {
      viewModelScope.launch(Dispatchers.IO) {
        OnFinishClick(this@StepViewModel).invoke()
      }
    }
  }

  fun onWeightTextChanged(weight: String) {
    stepLayoutDecorator
      .apply {
        playScanOkAudio = false
        audioTextToSpeak = null
        scanResultToShow = null
        enableDoneButton = weight.isNotEmpty()
      }

    stepLayoutDecoratorLiveData.value = stepLayoutDecorator
  }

  fun onScanResult(result: String?, isNfc: Boolean) {
    stepLayoutDecorator
      .apply {
        playScanOkAudio = true
        audioTextToSpeak = null
        scanResultToShow = result
      }

    if (isNfc) {
      tagType = TagType.NFC
    } else {
      tagType = TagType.QR
    }
    tagCode = result

    // Steps that need input wait for onInputDone; the others submit the tag alone now and enable
    // done. With no step type loaded, showInput is false.
    stepLayoutDecorator.showInput = currentStepType?.hasInput() == true
    if (!stepLayoutDecorator.showInput) {
      stepLayoutDecorator.enableDoneButton = true
      submitStep(stepTypeId = stepTypeId)
    }
    stepLayoutDecoratorLiveData.value = stepLayoutDecorator
  }

  private fun checkEnableFinish(service: Service? = null) {
    if (mode != StepMode.FREE_SERVICE_STEP) {
      // A missing or blank id skips the check. An IN_PROGRESS service enables finish at once, any
      // other status runs checkStoredSteps on IO.
      service?._id?.takeIf { it.isNotBlank() }?.let { serviceId ->
        if (service?.status == ServiceStatus.IN_PROGRESS) {
          enableFinishButton()
        } else {
          viewModelScope.launch(Dispatchers.IO) { checkStoredSteps(service) }
        }
      }
    } else {
      enableFinishButton()
    }
  }

  internal fun enableFinishButton() {
    stepLayoutDecorator.enableFinishButton = true
    stepLayoutDecoratorLiveData.value = stepLayoutDecorator
  }

  fun getServiceId(): String? {
    return currentService?._id
  }

  fun getServiceTypeId() = currentService?.type?.localId

  // The step this screen records, also for the codes the scanner keeps in continuous mode.
  fun getServiceStepTypeId() = stepTypeId

  // Also true while currentStepType is null, since null != true.
  fun scanShouldBeContinuous() = currentStepType?.hasInput() != true

  internal fun onFinishServiceSuccess() {
    exitWithSuccess()
  }

  private fun exitWithSuccess(showDialog: Boolean = false) {
    stepLayoutDecorator
      .apply {
        playScanOkAudio = false
        audioTextToSpeak = null
        scanResultToShow = null
        done = true
      }

    if (showDialog) {
      showDoneDialog()
    }
    stepLayoutDecoratorLiveData.value = stepLayoutDecorator
  }

  internal fun onFinishServiceError(t: Throwable) {
    Timber.e(t)
    // Logs the error and shows it with the invalid_tag message.
    showError(t, R.string.invalid_tag)
  }

  internal fun onRetrieveServiceSuccess(response: Service) {
    currentService = response
    checkEnableFinish(response)
    onNewService()
  }

  internal fun onRetrieveServiceTypeSuccess(response: ServiceType) {
    // Wraps the type in a Service built from its name and the type itself.
    currentService = Service(name = response.name, type = response)
    onNewService()
  }

  private fun onNewService() {
    // If the type lists no steps, currentStepType, title, image and comments keep their previous
    // values. Otherwise the step matching stepTypeId is picked, and when none matches the type's
    // image and name and the service's first custom field are used.
    if (!currentService?.type?.steps.isNullOrEmpty()) {
      currentStepType = currentService?.type?.steps?.firstOrNull { stepTypeId == it._id }
      stepLayoutDecorator.imageUrl = currentStepType?.imageUrl ?: currentService?.type?.imageUrl
      stepLayoutDecorator.title = currentStepType?.name ?: currentService?.type?.name
      stepLayoutDecorator.comments =
        currentStepType?.customField?.value ?: currentService?.customFields?.firstOrNull()?.value
    }

    // Only the first load after the screen is created announces the service
    if (initScreen) {
      currentService?.let {
        stepLayoutDecorator.withService(it, currentStepType)
      }
    } else {
      stepLayoutDecorator.audioTextToSpeak = null
    }
    initScreen = false

    // A null dueDate clears the date.
    stepLayoutDecorator.date = currentService?.dueDate?.to_ddMMyyyy()
    stepLayoutDecoratorLiveData.value = stepLayoutDecorator
  }

  internal fun onRetrieveServiceError(throwable: Throwable) {
    // Clearing the flag here keeps a later successful load from announcing the service.
    initScreen = false
    showError(throwable)
  }

  private fun setupStepMode() {
    // Example: stepTypeId "a" with isCustomStep true gives CUSTOM_STEP; serviceId 5 with
    // isCustomStep false gives DEFAULT_STEP; serviceId 0 or null, or the custom flag without a
    // stepTypeId, gives FREE_SERVICE_STEP. The !! is needed because serviceId is a var property
    // and cannot be smart-cast.
    mode = when  {
      stepTypeId != null && isCustomStep == true -> StepMode.CUSTOM_STEP
      serviceId != null && serviceId!! > 0 && isCustomStep != true -> StepMode.DEFAULT_STEP
      else -> StepMode.FREE_SERVICE_STEP
    }
  }
}
