/*
 * Pushes the logged-in user's locally stored occurrences to the sync target as WorkManager
 * background work, and schedules that work either once or every 15 minutes. The injected fields
 * are filled from the application component in init, so doWork can rely on them. doWork reads the
 * user id, maps each local occurrence and hands it with the content resolver to the repository
 * sync. Any throwable ends the run as a failure.
 */
package br.com.fenrerio.fibo.flow.task.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import br.com.fenrerio.fibo.App
import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper
import br.com.fenrerio.fibo.repository.OccurrenceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OccurrencesSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : BaseSyncWorker(context, workerParameters) {

    @Inject lateinit var occurrenceMapper: OccurrenceMapper
    @Inject lateinit var occurrenceRepository: OccurrenceRepository
    @Inject lateinit var userRepository: UserRepository

    /**
     * Assumes the context passed in is the App instance; any other context makes this cast throw
     * at construction.
     */
    init {
        (context as App).appComponent.inject(this)
    }

    override suspend fun doWork(): Result {
        return try {
            // Without a logged user there is nothing to sync; still reported as success
            loggedUserId(userRepository)?.let { userId ->
                occurrenceRepository.retrievedLocalOccurrences(userId).forEach {
                    // Occurrences sync one after another, so an exception on one skips all
                    // remaining ones and the run returns failure.
                    occurrenceRepository.attemptSyncOccurrences(
                        applicationContext.contentResolver,
                        occurrenceMapper.map(it)
                    )
                }
            }
            Timber.d("Occurrence sync success")
            Result.success()
        } catch (throwable: Throwable) {
            Timber.e("Occurrence sync failure")
            // Failure rather than retry means WorkManager does not rerun this one-time request;
            // periodic work simply runs again at its next interval.
            Result.failure()
        }
    }

    companion object {
        private const val DISPATCH_PERIODIC_NAME = "sync_occurrences"
        private const val DISPATCH_NAME = "sync_occurrences_now"
        /**
         * Holds the Operation from the latest dispatch call.
         */
        private var enqueueProcess: Operation? = null
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        fun dispatch() {
            val request = OneTimeWorkRequest.Builder(OccurrencesSyncWorker::class.java)
                .setConstraints(constraints)
                .addTag(DISPATCH_NAME)
                .build()

            // With KEEP, a dispatch while a same-named request is still pending or running is
            // ignored.
            enqueueProcess = WorkManager.getInstance()
                .beginUniqueWork(DISPATCH_NAME, ExistingWorkPolicy.KEEP, request).enqueue()
        }

        fun dispatchPeriodic() {
            // 15 minutes is WorkManager's minimum periodic interval; the first run waits the 10
            // minute initial delay.
            val request = PeriodicWorkRequest.Builder(
                OccurrencesSyncWorker::class.java,
                15,
                TimeUnit.MINUTES
            )
                .addTag(DISPATCH_PERIODIC_NAME)
                .setInitialDelay(10, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

            // KEEP leaves an existing schedule untouched, so repeated calls do not restart the
            // timer.
            WorkManager.getInstance()
                .enqueueUniquePeriodicWork(DISPATCH_PERIODIC_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
