/*
 * Writes a fixed error-level Timber message for a failed step submission, with no throwable
 * attached.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import timber.log.Timber

internal fun logSubmitStepError() {
    Timber.e("Error submiting step")
}
