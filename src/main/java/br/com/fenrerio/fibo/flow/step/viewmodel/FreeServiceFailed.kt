/*
 * Writes one fixed error-level Timber log line, with no exception attached.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import timber.log.Timber

internal class FreeServiceFailed {

    suspend fun invoke(){
        Timber.e( "Unable to add free service")
    }
}
