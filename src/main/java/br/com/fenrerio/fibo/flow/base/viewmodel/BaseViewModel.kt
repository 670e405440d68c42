/*
 * Base for view models that push UI state to the screen through two LiveData streams:
 * generalLiveData carries the loading, done, multiple-choice and keyboard flags, and errorLiveData
 * carries an error message ID and whether it is visible. Every show or hide method changes one
 * shared decorator object and republishes that same object. Observers therefore always get the
 * full current set of flags, not just the one that changed. The showError overloads turn a
 * throwable, a resource name or a plain ID into a string resource.
 */
package br.com.fenrerio.fibo.flow.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.model.api.User
import br.com.fenrerio.fibo.repository.UserRepository
import br.com.fenrerio.fibo.util.stringByResourceName
import br.com.obmerex.fibo.flow.base.model.ErrorDecorator
import br.com.obmerex.fibo.flow.base.model.GeneralDecorator
import br.com.obmerex.fibo.flow.base.model.NetworkError
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import java.net.UnknownHostException
import retrofit2.HttpException
import timber.log.Timber

abstract class BaseViewModel(
    private val userRepository: UserRepository,
    private val appContext: Application
) : AndroidViewModel(appContext), LifecycleObserver {

    val errorLiveData by lazy { MutableLiveData<ErrorDecorator>() }
    val generalLiveData by lazy { MutableLiveData<GeneralDecorator>() }
    /**
     * One instance is reused for the whole life of the view model, so every emission on a stream
     * carries the same reference.
     */
    private val errorDecorator by lazy { ErrorDecorator() }
    private val generalDecorator by lazy { GeneralDecorator() }

    open fun showLoading() {
        generalDecorator.isLoading = true
        // setValue must be called on the main thread. Only showError(Throwable) uses postValue
        // instead.
        generalLiveData.value = generalDecorator
    }

    protected open fun showDoneDialog() {
        generalDecorator.showDoneDialog = true
        generalLiveData.value = generalDecorator
    }

    open fun hideDone() {
        generalDecorator.showDoneDialog = false
        generalLiveData.value = generalDecorator
    }

    protected open fun hideLoading() {
        generalDecorator.isLoading = false
        generalLiveData.value = generalDecorator
    }

    protected open fun showMultipleDialog() {
        generalDecorator.showMultipleChoiceDialog = true
        generalLiveData.value = generalDecorator
    }

    open fun hideMultiple() {
        generalDecorator.showMultipleChoiceDialog = false
        generalLiveData.value = generalDecorator
    }

    /**
     * The message starts as defaultMessage. An HttpException first tries the body's messageId and
     * then the code-based message, and any exception during that step keeps the default. An
     * UnknownHostException maps to error_connection. For example, a 500 with an empty body makes
     * stringResFromErrorBody return null, so the message comes from messageByHttpCode(500).
     */
    protected open fun showError(throwable: Throwable, defaultMessage: Int = R.string.error_unexpected) {
        Timber.e(throwable)
        Crashlytics.logException(throwable)

        var message = defaultMessage
        if (throwable is HttpException)
            try {
                // An OkHttp error body can be read only once, so it is read here a single time.
                val errorJson = throwable.response()?.errorBody()?.string()
                message = stringResFromErrorBody(errorJson) ?: errorDecorator.messageByHttpCode(throwable.code())
            } catch (ignored: Exception) {
            }
        else if (throwable is UnknownHostException) {
            message = R.string.error_connection
        }
        errorDecorator.message = message

        errorDecorator.isErrorVisible = true
        // postValue lets this be called from a background thread, but delivery happens later, so
        // any change made to the shared decorator before then is what observers see.
        errorLiveData.postValue(errorDecorator)
    }

    protected open fun showError(messageId: String, defaultMessage: Int = R.string.error_unexpected) {
        var message = defaultMessage
        try {
            // If no resource matches messageId, the result is null and the default is kept.
            message = appContext.stringByResourceName(messageId) ?: message
        } catch (ignored: HttpException) {
        }
        errorDecorator.message = message

        errorDecorator.isErrorVisible = true
        errorLiveData.value = errorDecorator
    }

    /**
     * Unlike the other overloads, this one takes a resolved ID as is and does no logging.
     */
    protected fun showError(message: Int) {
        errorDecorator.message = message
        errorDecorator.isErrorVisible = true
        errorLiveData.value = errorDecorator
    }

    private fun stringResFromErrorBody(errorJson: String?): Int? {
        // an empty or missing body parses to null; fall back to the HTTP code message
        val networkError = Gson().fromJson(errorJson, NetworkError::class.java) ?: return null
        // This returns null when no resource has this name, and the caller then falls back to the
        // HTTP code.
        return appContext.stringByResourceName(networkError.messageId)
    }

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun getLoggedUser(): User? = userRepository.retrieveLoggedUser()

    private fun onGetLoggedUserFailed(it: Throwable) {
        Timber.e(it)
    }

    open fun onErrorDismissed() {
        // Only the visibility is cleared. The last message stays in the decorator.
        errorDecorator.isErrorVisible = false
        errorLiveData.value = errorDecorator
    }

    protected fun hideKeyboard() {
        generalDecorator.hideKeyboard = true
        generalLiveData.value = generalDecorator
    }
}
