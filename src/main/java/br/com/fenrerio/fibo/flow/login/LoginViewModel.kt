/*
 * Runs the login screen's logic. On creation it looks for a stored logged user and, if one exists,
 * fires homeLive to trigger navigation. On submit it builds Credentials and authenticates on
 * Dispatchers.IO, then handles the result back on Main. A successful result that carries a token
 * is stored as both user and token before homeLive fires. Loading state, the password error and
 * the QR code error are all flags on one shared LoginDecorator, which is reposted through
 * loginLive after every change.
 */
package br.com.fenrerio.fibo.flow.login

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.model.api.Credentials
import br.com.fenrerio.fibo.model.api.User
import br.com.fenrerio.fibo.repository.UserRepository
import br.com.fenrerio.fibo.util.SharedPreferencesTools
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val sharedPreferencesTools: SharedPreferencesTools,
    context: Application
) : BaseViewModel(userRepository, context) {

    /**
     * The same instance is changed and reposted each time, so every post carries all flags set so
     * far, not only the one just changed.
     */
    private val loginDecorator by lazy { LoginDecorator() }

    val homeLive = MutableLiveData<Unit>()
    val loginLive by lazy { MutableLiveData<LoginDecorator>() }

    /**
     * A null user leaves the screen in place, and a thrown error is only logged, so neither case
     * shows an error to the user.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val user = userRepository.retrieveLoggedUser()

                withContext(Dispatchers.Main) {
                    onLoggedUserRetrieved(user)
                }
            } catch (throwable: Throwable) {
                withContext(Dispatchers.Main) {
                    Timber.e(throwable)
                }
            }
        }
    }

    fun onAuthenticationSubmit(
        username: String? = null,
        password: String? = null,
        qrCode: String? = null
    ) {
        // Loading is flagged before the request starts. It is cleared when the attempt fails.
        showLoading()
        val credentials = Credentials(
            username = username,
            password = password,
            qrCode = qrCode
        )
        // Both branches send the same credentials and differ only in how a failure is reported: a
        // null or empty qrCode, such as "", sets the password error flag, while any other value
        // sets the QR code error flag.
        if (qrCode.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val user = userRepository.authenticate(credentials)
                    withContext(Dispatchers.Main) {
                        onAuthenticationSuccess(user)
                    }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        onAuthenticationError(throwable)
                    }
                }
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val user = userRepository.authenticate(credentials)
                    withContext(Dispatchers.Main) {
                        onAuthenticationSuccess(user)
                    }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        onQrCodeLoginError(throwable)
                    }
                }
            }
        }
    }

    private fun onLoggedUserRetrieved(user: User?) {
        user?.also {
            homeLive.postValue(Unit)
        }
    }

    private fun onAuthenticationSuccess(user: User) {
        // A user returned without a token counts as a failed login: onAuthenticationError runs
        // with no throwable and sets showLoginError.
        user.token?.also { userToken ->
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // The user and the token are both stored before homeLive fires. If either step
                    // throws, the error is logged, loading is cleared and no navigation happens.
                    userRepository.saveLoggedUser(user)
                    sharedPreferencesTools.saveToken(userToken)
                    withContext(Dispatchers.Main) {
                        Timber.d("Logged user saved")
                        homeLive.postValue(Unit)
                    }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        Timber.e(throwable)
                        hideLoading()
                    }
                }
            }
        } ?: run {
            onAuthenticationError()
        }
    }

    /**
     * The error flag and the cleared loading flag end up on the same decorator, and hideLoading
     * posts it again after this first post.
     */
    private fun onAuthenticationError(throwable: Throwable? = null) {
        Timber.e(throwable)
        loginDecorator.showLoginError = true
        loginLive.postValue(loginDecorator)
        hideLoading()
    }

    /**
     * Only the password error flag is reset here; showLoginQrCodeError keeps whatever value it
     * already has.
     */
    fun clearError(){
        loginDecorator.showLoginError = false
        loginLive.postValue(loginDecorator)
    }

    private fun onQrCodeLoginError(throwable: Throwable?) {
        Timber.e(throwable)
        loginDecorator.showLoginQrCodeError = true
        loginLive.postValue(loginDecorator)
        hideLoading()
    }

    /**
     * This overrides the base loading hooks so that loading state reaches the view through
     * loginLive, together with the error flags.
     */
    override fun showLoading() {
        loginDecorator.showLoading = true
        loginLive.postValue(loginDecorator)
    }

    override fun hideLoading() {
        loginDecorator.showLoading = false
        loginLive.postValue(loginDecorator)
    }

}
