/*
 * Runs a two-step password recovery: it checks registration, CPF and birthdate through
 * UserRepository, then sends a new password with the token that check returned. Each outcome sets
 * flags on one shared decorator and posts it through decoratorLive. Repository calls run on the IO
 * dispatcher, and their callbacks run on Main. recoverPassword must follow a successful check,
 * because only onCheckCredentialsSuccess sets userToken.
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
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RecoverPasswordViewModel @Inject constructor(
    internal val userRepository: UserRepository, context: Application
) : BaseViewModel(userRepository, context) {

    /**
     * One instance is mutated and reposted for every outcome, and no flag is ever set back to
     * false here, so earlier flags stay true in later posts.
     */
    private val recoverDecorator: RecoverPasswordDecorator by lazy {
        RecoverPasswordDecorator()
    }

    val homeLive = MutableLiveData<Boolean>()

    val decoratorLive by lazy {
        MutableLiveData<RecoverPasswordDecorator>()
    }

    fun checkCredentials(registration: String, cpf: String, birthdate: String) {
        // If any field is blank, it fails locally without calling the repository.
        if (birthdate.isNotBlank() && registration.isNotBlank() && cpf.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    val user =
                        userRepository.checkRecoverPassCredentials(registration, cpf, birthdate)
                    withContext(Dispatchers.Main) { onCheckCredentialsSuccess(user) }
                }.getOrElse { error -> withContext(Dispatchers.Main) { onCheckCredentialsError(error) } }
            }
        } else {
            // Runs on the caller's thread, unlike the dispatched repository path.
            onCheckCredentialsError(Throwable("Credenciais inválidas"))
        }
    }

    fun onCheckCredentialsSuccess(user: User) {
        recoverDecorator.userToken = user.token.toString()
        recoverDecorator.showNextSteps = true
        decoratorLive.postValue(recoverDecorator)
    }

    fun onCheckCredentialsError(e: Throwable) {
        recoverDecorator.showCredentialsError = true
        decoratorLive.postValue(recoverDecorator)
    }

    /**
     * For example, "25/12/1990" becomes "1990-12-25" and "123.456.789-09" becomes "12345678909".
     * SimpleDateFormat is lenient by default, so "31/02/1990" rolls over to "1990-03-03".
     */
    fun formatCredentials(registration: String, cpf: String, birthdate: String) {
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val dbSdf = SimpleDateFormat("yyyy-MM-dd")
        val newBirthdate = runCatching {
            dbSdf.format(sdf.parse(birthdate))
        }.getOrNull()
            ?: run { Timber.e("Invalid date"); checkCredentials(registration, cpf.replace(".", "").replace("-", ""), ""); return }
        checkCredentials(registration, cpf.replace(".", "").replace("-", ""), newBirthdate)
    }

    fun recoverPassword(password: String) {
        // Passwords shorter than six characters, such as "abc12", are rejected without a network
        // call.
        if (password.length < 6) {
            recoverDecorator.showPasswordError = true
            decoratorLive.postValue(recoverDecorator)
        } else {
            // The token is read before launching, so a later check cannot change it mid-request.
            val token = recoverDecorator.userToken
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    val user = userRepository.recoverPassword(password, token)
                    withContext(Dispatchers.Main) { onRecoverPasswordSuccess(user) }
                }.getOrElse { error -> withContext(Dispatchers.Main) { onRecoverPasswordError(error) } }
            }
        }
    }

    private fun onRecoverPasswordSuccess(user: User) {
        recoverDecorator.recoverSuccess = true
        decoratorLive.postValue(recoverDecorator)
    }

    /**
     * A failure is only logged, and nothing is posted to decoratorLive.
     */
    private fun onRecoverPasswordError(throwable: Throwable) {
        Timber.e("Password recovery failure")
    }

    //region LifecycleObserver
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }
//endregion

}
