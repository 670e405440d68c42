/*
 * Backs the profile screen by filling one shared ProfileDecorator with the logged user's name,
 * registration and image, publishing it through decoratorLive, uploading a new Base64 image and
 * clearing local user and service data on logout. Each public action launches on the IO dispatcher
 * for repository work and switches to Main for LiveData updates, logging and error display. A
 * successful upload stores the returned image URL against the local user, then loadUserImage
 * republishes the decorator.
 */
package br.com.fenrerio.fibo.flow.profile

import android.app.Application
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProfileViewModel @Inject constructor(
  private val userRepository: UserRepository,
  private val serviceRepository: ServiceRepository,
  appContext: Application
) : BaseViewModel(userRepository, appContext) {

  /**
   * This one instance is mutated and reposted, so the name and the image set by different calls
   * build up in the same object.
   */
  private val decorator = ProfileDecorator()

  val decoratorLive = MutableLiveData<ProfileDecorator>()
  val logoutLive = MutableLiveData<Unit>()

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    viewModelScope.launch(IO) {
      try {
        val user = getLoggedUser()
        withContext(Main) {
          if (user != null) {
            // For example, "Ana" and "Lima" become "Ana Lima".
            decorator.name = "${user.firstName} ${user.lastName}"
            decorator.registration = user.registration
            decoratorLive.postValue(decorator)
          }
        }
      } catch (throwable: Throwable) {
        withContext(Main) {
          Timber.e(throwable)
        }
      }
    }
  }

  fun logout() {
    viewModelScope.launch(IO) {
      try {
        clearDatabase()
        withContext(Main) {
          logoutLive.value = Unit
        }
      } catch (throwable: Throwable) {
        // The logout is signalled even when clearing local data fails
        withContext(Main) {
          logoutLive.value = Unit
          Timber.e(throwable)
        }
      }
    }
  }

  private suspend fun clearDatabase() {
    // If deleteUsers throws, deleteServices is skipped, yet logout still signals through the
    // catch.
    userRepository.deleteUsers()
    serviceRepository.deleteServices()
  }

  fun saveUserImage(imageBase64: String) {
    viewModelScope.launch(IO) {
      try {
        val user = userRepository.updateImage(imageBase64)
        withContext(Main) {
          // A null URL from the upload skips the local save and the reload.
          user.imageUrl?.let { saveUserImageLocally(it) }
        }
      } catch (throwable: Throwable) {
        withContext(Main) {
          onSaveImageError(throwable)
        }
      }
    }
  }

  private suspend fun saveUserImageLocally(image: String) {
    try {
      // With no logged user this returns quietly, and failures here are only logged, never shown
      // through showError.
      val user = getLoggedUser() ?: return
      userRepository.saveUserImage(image, user.localId)
      loadUserImage()
    } catch (throwable: Throwable) {
      Timber.e(throwable)
    }
  }

  private fun onSaveImageError(throwable: Throwable) {
    showError(throwable)
  }

  fun loadUserImage() {
    viewModelScope.launch(IO) {
      try {
        val user = getLoggedUser()
        // A user without a server _id gets no image published.
        if (user == null || user._id == null) return@launch
        withContext(Main) {
          user.imageUrl?.let {
            val imageUri = Uri.parse(it)
            user.imageUrl = imageUri.toString()
            decorator.image = user.imageUrl
            decoratorLive.postValue(decorator)
          }
        }
      } catch (throwable: Throwable) {
        withContext(Main) {
          Timber.e(throwable)
        }
      }
    }
  }
}
