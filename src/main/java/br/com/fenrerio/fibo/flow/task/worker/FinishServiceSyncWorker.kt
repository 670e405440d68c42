/*
 * Sends the logged-in user's pending finish-service requests to the service repository as
 * background work. It can run once on demand or every fifteen minutes, and both runs need a
 * network connection.
 */
package br.com.fenrerio.fibo.flow.task.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import br.com.fenrerio.fibo.App
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class FinishServiceSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
): BaseSyncWorker(context, workerParameters) {

    /**
     * The context must be the App instance. Injection runs here so the lateinit repositories are
     * set before doWork reads them.
     */
    init {
        (context as App).appComponent.inject(this)
    }

    @Inject
    lateinit var serviceRepository: ServiceRepository

    @Inject
    lateinit var userRepository: UserRepository

    override suspend fun doWork(): Result {
        return try {
            // When no user is logged in, the work still succeeds; it just does nothing.
            val userId = loggedUserId(userRepository) ?: return Result.success()
            // Requests are attempted one at a time, in order. If one throws, the rest are skipped
            // and the run ends as a failure, which WorkManager does not retry.
            serviceRepository.getFinishServiceRequests(userId).forEach { service ->
                serviceRepository.attemptFinishService(service.serviceId, service.id, service.workerId)
            }
            Result.success()
        } catch (t: Throwable) {
            Result.failure()
        }
    }

    companion object {

        private const val DISPATCH_NAME = "sync_finish_service_now"
        private const val DISPATCH_PERIODIC_NAME = "sync_finish_service"
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /**
         * With KEEP, a new request is dropped while work with the same name is still pending or
         * running.
         */
        fun dispatch() {
            val worker = OneTimeWorkRequestBuilder<FinishServiceSyncWorker>()
                .setConstraints(constraints)
                .addTag(DISPATCH_NAME)
                .build()
            WorkManager.getInstance()
                .beginUniqueWork(DISPATCH_NAME, ExistingWorkPolicy.KEEP, worker)
                .enqueue()

        }

        /**
         * The work repeats every 15 minutes, and the first run waits 10 minutes. With KEEP, an
         * existing schedule is left unchanged.
         */
        fun dispatchPeriodic() {
            val worker = PeriodicWorkRequestBuilder<FinishServiceSyncWorker>(15, TimeUnit.MINUTES)
                .addTag(DISPATCH_PERIODIC_NAME)
                .setInitialDelay(10, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance().enqueueUniquePeriodicWork(DISPATCH_PERIODIC_NAME, ExistingPeriodicWorkPolicy.KEEP, worker)
        }
    }
}
