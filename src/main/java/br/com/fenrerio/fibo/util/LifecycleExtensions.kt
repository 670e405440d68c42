/*
 * Observes LiveData tied to the owner's lifecycle; a null LiveData is ignored and null values
 * never reach the callback.
 */
package br.com.fenrerio.fibo.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observeLiveData(
    data: LiveData<T>?,
    onChanged: ((T) -> Unit),
) {
    data?.observe(this, Observer {
        it?.let(onChanged)
    })
}
