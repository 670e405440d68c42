/*
 * Gives coroutine-based sync workers a shared helper that looks up the id of the logged-in user.
 */
package br.com.fenrerio.fibo.flow.task.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import br.com.fenrerio.fibo.repository.UserRepository

abstract class BaseSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
): CoroutineWorker(context, workerParameters) {

    /**
     * Returns null when no user is logged in; FinishServiceSyncWorker treats that as having
     * nothing to sync.
     */
    protected suspend fun loggedUserId(userRepository: UserRepository): String? {
        val loggedUser = userRepository.retrieveLoggedUser()
        return loggedUser?._id
    }
}
