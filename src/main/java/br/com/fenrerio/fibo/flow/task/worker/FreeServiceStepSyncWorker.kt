/*
 * Uploads a logged-in user's locally stored free service steps to the server as WorkManager
 * background work. The companion schedules it in two ways: dispatch queues one immediate run, and
 * dispatchPeriodic queues a repeating run. Both run only while a network connection is available.
 * Each run reads the user's stored records, converts each one with the mapper's reverse, and
 * passes the list to the repository's sync call.
 */
package br.com.fenrerio.fibo.flow.task.worker

import android.app.Application
import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import br.com.fenrerio.fibo.App
import br.com.fenrerio.fibo.model.mapper.FreeServiceStepRecordMapper
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import br.com.fenrerio.fibo.util.SharedPreferencesTools

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class FreeServiceStepSyncWorker(context: Context, workerParameters: WorkerParameters):
    BaseSyncWorker(context, workerParameters) {

    companion object {
        /**
         * With KEEP, calling dispatch while work under this name is still queued or running leaves
         * that work in place and drops the new request.
         */
        private const val DISPATCH_NAME = "sync_free_steps_now"
        private const val DISPATCH_NAME_PERIODIC = "sync_free_steps_periodic"
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        fun dispatch() {

            val request = OneTimeWorkRequest.Builder(FreeServiceStepSyncWorker::class.java)
                .setConstraints(constraints)
                .addTag(DISPATCH_NAME)
                .build()

            WorkManager
                .getInstance()
                .beginUniqueWork(
                    DISPATCH_NAME,
                    ExistingWorkPolicy.KEEP,
                    request
                )
                .enqueue()
        }

        fun dispatchPeriodic() {

            // Fifteen minutes is the shortest period WorkManager accepts, and the first run waits
            // ten minutes after enqueueing.
            val request = PeriodicWorkRequest.Builder(FreeServiceStepSyncWorker::class.java,
                15, TimeUnit.MINUTES)
                .addTag(DISPATCH_NAME_PERIODIC)
                .setInitialDelay(10, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

            WorkManager
                .getInstance()
                .enqueueUniquePeriodicWork(
                    DISPATCH_NAME_PERIODIC,
                    ExistingPeriodicWorkPolicy.KEEP,
                    request
                )
        }
    }

    @Inject
    lateinit var mapper: FreeServiceStepRecordMapper

    @Inject
    lateinit var serviceRepository: ServiceRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * The context must be the App instance, or this cast throws when the worker is built.
     */
    init {
        (context as App).appComponent.inject(this)
    }

    override suspend fun doWork(): Result {
        try {
            val tools = SharedPreferencesTools(applicationContext.applicationContext as Application)

            val user = loggedUserId(userRepository) ?: return Result.success()

            val records = serviceRepository.getStoredFreeSteps(user)

            // This runs after the read succeeds but before the empty check, so it runs even when
            // there is nothing to upload.
            tools.storeNowDate()

            if (records.isNullOrEmpty()) return Result.success()

            val upload = records.map {
                mapper.reverse(it)
            }

            serviceRepository.syncFreeServiceStep(upload)

            return Result.success()
        } catch (throwable: Throwable) {
            return Result.failure()
        }
    }
}
