/*
 * Builds ViewModels from an injected map of class to provider, serving as the ViewModelProvider
 * factory; an exact class match is tried first, then the first entry whose key extends the
 * requested class.
 */
package br.com.fenrerio.fibo.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val viewModels: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var creator = viewModels[modelClass]

        if (creator == null) {

            for ((key, value) in viewModels) {

                // The fallback lets a request for a supertype resolve to a registered subclass's
                // provider.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")

        try {
            return creator.get() as T
        } catch (e: Throwable) {
            throw RuntimeException(e)
        }
    }
}
