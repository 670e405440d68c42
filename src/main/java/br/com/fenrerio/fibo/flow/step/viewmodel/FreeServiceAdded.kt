/*
 * Writes one fixed debug-level Timber log line when invoked, nothing else.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import timber.log.Timber

internal class FreeServiceAdded {
    suspend fun invoke() {
        Timber.d("Free service added successfully")
    }
}
