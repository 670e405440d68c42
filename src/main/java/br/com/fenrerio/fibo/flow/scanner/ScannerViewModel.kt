/*
 * Drives a scanning screen that switches between QR and NFC input and records scanned tags as
 * service steps. setArgs must run first: it stores the arguments, starts an async lookup of the
 * service type, flips the scan mode and publishes the initial decorator. Each scan goes through
 * onScanResult. In multiple-scan mode it submits the tag at once and re-arms the scanner;
 * otherwise it marks the scan finished. One shared decorator object is mutated and re-posted to
 * decoratorLive after every change.
 */
package br.com.fenrerio.fibo.flow.scanner

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.model.api.FreeServiceStepRecord
import br.com.fenrerio.fibo.model.api.ServiceStepRecord
import br.com.fenrerio.fibo.model.api.ServiceType
import br.com.fenrerio.fibo.model.api.TagType
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import br.com.fenrerio.fibo.util.toISOString

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ScannerViewModel @Inject constructor (
    userRepository: UserRepository,
    private val serviceRepository: ServiceRepository,
    appContext:Application
): BaseViewModel(userRepository, appContext) {

    /**
     * Permission from the arguments. isMultipleScan below is the effective mode of the latest scan
     * and can only be true when this is true.
     */
    private var canBeMultipleScan: Boolean = false
    private var serviceId: String? = null
    private var stepTypeId: String? = null
    private var serviceType: ServiceType? = null
    private var serviceTypeId: Int? = null
    /**
     * Starts true, but setArgs toggles it once, so the screen opens in QR mode (isNfc false,
     * qrSetupLive true, nfcSetupLive false).
     */
    private var isNfc: Boolean = true
    private var isMultipleScan: Boolean = false

    val decoratorLive = MutableLiveData<ScannerDecorator>()
    val qrSetupLive = MutableLiveData<Boolean>()
    val nfcSetupLive = MutableLiveData<Boolean>()
    val finishScanLive = MutableLiveData<Boolean>()

    /**
     * The same instance is reused and posted every time, so observers holding it also see later
     * mutations.
     */
    private val decorator: ScannerDecorator = ScannerDecorator()

    fun setArgs(canBeMultipleScan: Boolean?, serviceId: String?, serviceTypeId: Int?, qrCodeLoginRequest: Boolean?, stepTypeId: String?) {
        this.canBeMultipleScan = canBeMultipleScan ?: false
        this.serviceId = serviceId
        this.serviceTypeId = serviceTypeId
        this.stepTypeId = stepTypeId
        // qrCodeLoginRequest must not be null, since the !! throws otherwise. hideElements is only
        // ever set to true here and never reset.
        if (qrCodeLoginRequest!!) {
            decorator.hideElements = true
        }
        // Runs asynchronously; serviceType stays null until the lookup returns, so a free-service
        // step submitted before then is skipped.
        serviceTypeId?.let {
            getServiceType(it)
        }

        toggleScanOption()
        decorator.finishScan = false
        decorator.playScanOkAudio = false
        decorator.shouldShowResult = false
        decorator.isNfc = isNfc
        decorator.canChooseMultiple = this.canBeMultipleScan
        decoratorLive.postValue(decorator)
    }

    fun onScanResult(result: String?, isNfc: Boolean, isMultiple: Boolean = false) {
        // Example: canBeMultipleScan true and isMultiple true gives true, so the result is shown,
        // audio plays, the scan is not finished and the tag is submitted. Any other combination
        // gives false and sets finishScan instead.
        this.isMultipleScan = this.canBeMultipleScan && isMultiple

        decorator.scanResultToShow = result ?: ""
        decorator.shouldShowResult = isMultipleScan
        decorator.playScanOkAudio = isMultipleScan
        decorator.finishScan = !isMultipleScan
        decorator.canChooseMultiple = this.canBeMultipleScan
        decorator.isNfc = isNfc

        if(isMultipleScan){
            submitServiceStep(if(isNfc) TagType.NFC else TagType.QR, result ?: "", serviceId, serviceType, stepTypeId)
            // Re-posting the current mode's setup flag re-arms that scanner for the next tag.
            if(isNfc){ nfcSetupLive.postValue(true) } else{ qrSetupLive.postValue(true) }
        }
        decoratorLive.postValue(decorator)
    }

    fun onSave(){
        // After a multiple scan, saving ends the flow; after a single scan it re-posts the
        // decorator, whose finishScan is already true.
        if(isMultipleScan){
            finishScanLive.postValue(true)
        }else{
            decoratorLive.postValue(decorator)
        }
    }

    private fun submitServiceStep(
        tagType: TagType,
        tagCode: String,
        serviceId: String?,
        serviceType: ServiceType?,
        stepTypeId: String?
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val user = getLoggedUser()
            // Nothing is submitted without a logged user. A non-null serviceId takes precedence;
            // serviceType is used only when serviceId is null.
            user?.let {
                serviceId?.let {
                    registerServiceStep(tagType, tagCode, user._id, serviceId, stepTypeId)
                } ?: serviceType?.let {
                    registerFreeServiceStep(tagType, tagCode, user._id, serviceType, stepTypeId)
                }
            }

            // This log runs once the register methods have launched their own coroutines, not
            // after insertion completes; insertion errors are caught and logged inside those
            // methods.
            withContext(Dispatchers.Main) {
                Timber.d("Step registered successfully")
            }
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) {
                Timber.e("Step registration error")
            }
        }
    }
}

    /**
     * Builds a record from the service type's name and id, a one-element user list, the current
     * time as an ISO string and the tag data. A null userId sends nothing.
     */
    private fun registerFreeServiceStep(tagType: TagType, tagCode: String, userId: String?, serviceType: ServiceType, stepTypeId: String?) {
        userId?.let {
            val record = FreeServiceStepRecord(
                    serviceType.name,
                    serviceType._id,
                    listOf(userId),
                    Date().toISOString(),
                    tagType,
                    tagCode,
                    false,
                    stepTypeId = stepTypeId
            )
        // Records failing isValid are dropped without any log.
        if (record.isValid()) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    serviceRepository.addFreeServiceStepInsertion(record)

                    withContext(Dispatchers.Main) {
                        Timber.d("Free service step added successfully")
                    }
                } catch (t: Throwable) {
                    withContext(Dispatchers.Main) {
                        Timber.e("Unable to add free service step")
                    }
                }
            }
        }
        }
    }

    private fun registerServiceStep(tagType: TagType, tagCode: String, userId: String?, serviceId: String, stepTypeId: String?) {
        userId?.let {
            val stepRecord =  ServiceStepRecord(
                    Date().toISOString(),
                    userId,
                    tagType,
                    tagCode,
                    stepTypeId = stepTypeId,
                    serviceId = serviceId
            )

            // Same validity gate as the free-service path; an invalid record is silently skipped.
            if (stepRecord.isValid()) {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        serviceRepository.addServiceStepInsertion(stepRecord)

                        withContext(Dispatchers.Main) {
                            Timber.d("Service step added successfully")
                        }
                    } catch (t: Throwable) {
                        withContext(Dispatchers.Main) {
                            Timber.e("Unable to add service step")
                        }
                    }
                }
            }
        }
    }

    private fun getServiceType(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null result leaves serviceType unchanged. The write happens on Main, so the
                // field is only assigned from the main thread.
                serviceRepository.getServiceTypeById(id)?.let {
                    withContext(Dispatchers.Main) {
                        onRetrieveServiceTypeSuccess (it)
                    }
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    Timber.e("Service type retrieve error")
                }
            }
        }
    }

    private fun onRetrieveServiceTypeSuccess(response: ServiceType) {
        serviceType = response
    }

    /**
     * Each call flips the mode and posts both flags, so exactly one of QR or NFC setup is true.
     */
    fun toggleScanOption() {
        isNfc = !isNfc
        qrSetupLive.postValue(!isNfc)
        nfcSetupLive.postValue(isNfc)
    }
}
