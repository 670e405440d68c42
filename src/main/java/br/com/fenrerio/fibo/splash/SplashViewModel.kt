/*
 * Decides whether a logged user exists for the splash screen. On the owner's ON_CREATE it looks
 * the user up on the IO dispatcher, then switches to Main. There it posts true to homeLive when a
 * user is returned, and false when the result is null or the lookup throws.
 */
package br.com.fenrerio.fibo.splash

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.model.api.User
import br.com.fenrerio.fibo.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SplashViewModel @Inject constructor(
    private val userRepository: UserRepository,
    appContext: Application
) : BaseViewModel(userRepository, appContext) {

    /**
     * Empty until the lookup ends; each ON_CREATE posts exactly one true or false.
     */
    val homeLive: MutableLiveData<Boolean> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch(Dispatchers.IO) { // Handling coroutines
            try {
                val user = userRepository.retrieveLoggedUser()
                withContext(Dispatchers.Main) { // Switching CoroutineContext to update UI on Thread Main
                    onLoggedUserExists(user)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    onLoggedUserError(e)
                }
            }
        }
    }


    private fun onLoggedUserExists(user: User?) {
        user?.let {
            homeLive.postValue(true)
        } ?: kotlin.run {
            homeLive.postValue(false)
        }
    }

    private fun onLoggedUserError(t: Throwable) {
        Timber.e(t)
        homeLive.postValue(false)
    }

}
