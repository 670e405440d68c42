/*
 * Drives a change-password screen by changing flags on one shared ChangePasswordDecorator and
 * posting it through decoratorLive. checkPasswords compares the new and confirmation values. On a
 * match it runs the repository call on the IO dispatcher and switches to the Main dispatcher to
 * call the success or error handler. Every handler changes the same decorator instance, so flags
 * set by earlier calls stay set until they are changed again.
 */
package br.com.fenrerio.fibo.flow.login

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

class ChangePasswordViewModel @Inject constructor(
    private val userRepository: UserRepository,
    context: Application
) : BaseViewModel(userRepository, context) {

    val homeLive = MutableLiveData<Boolean>()

    private val changePasswordDecorator by lazy {
        ChangePasswordDecorator()
    }
    val decoratorLive: MutableLiveData<ChangePasswordDecorator> by lazy {
        MutableLiveData<ChangePasswordDecorator>()
    }

    fun showNextSteps() {
        changePasswordDecorator.showCurrentPassError = false
        changePasswordDecorator.showNextSteps = true
        decoratorLive.postValue(changePasswordDecorator)
    }

    /**
     * A null confirmPassword never equals the non-null newPassword, so it takes the error branch.
     * On a match, the cleared error flag is posted only later, by the success or error handler.
     */
    fun checkPasswords(currentPass: String, newPassword: String, confirmPassword: String?) {
        if (newPassword == confirmPassword) {
            changePasswordDecorator.showPasswordError = false
            changePassword(currentPass, newPassword)
        } else {
            changePasswordDecorator.showPasswordError = true
            decoratorLive.postValue(changePasswordDecorator)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    private fun changePassword(
        currentPassword: String,
        newPassword: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any Throwable from the repository call goes to the error handler.
            try {
                val user = userRepository.changePassword(currentPassword, newPassword)
                withContext(Dispatchers.Main) {
                    onChangePasswordSuccess(user)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    onChangePasswordError(e)
                }
            }
        }
    }

    private fun onChangePasswordSuccess(user: User?) {
        // showNextSteps and both error flags keep their earlier values.
        changePasswordDecorator.showFinishScreen = true
        decoratorLive.postValue(changePasswordDecorator)
    }

    private fun onChangePasswordError(e: Throwable?) {
        // Any failure shows the current-password error, whatever its cause.
        changePasswordDecorator.showNextSteps = false
        changePasswordDecorator.showCurrentPassError = true
        decoratorLive.postValue(changePasswordDecorator)
    }
}
