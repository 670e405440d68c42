/*
 * Uploads the logged-in user's locally stored service steps as a WorkManager job. Stored steps are
 * grouped by service id, groups with null or blank ids are dropped, and each group is mapped back
 * and synced in one call per service. The companion schedules a unique one-time run and a unique
 * periodic run, both needing a connected network. The repositories are injected in `init`, so they
 * are ready before `doWork` runs.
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
import br.com.fenrerio.fibo.model.mapper.ServiceStepRecordMapper
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class ServiceStepSyncWorker(context: Context, workerParameters: WorkerParameters) :
  BaseSyncWorker(context, workerParameters) {

  @Inject
  lateinit var mapper: ServiceStepRecordMapper

  @Inject
  lateinit var serviceRepository: ServiceRepository

  @Inject
  lateinit var userRepository: UserRepository

  /**
   * The cast throws if the context is not `App`, and then the worker is never built.
   */
  init {
    (context as App).appComponent.inject(this)
  }

  override suspend fun doWork(): Result {
    return try {
      val userId = loggedUserId(userRepository)
      // With no logged-in user nothing is synced, yet the run still reports success.
      if (userId != null) {
        // Example: steps with service ids "a", "a" and "" give one group "a" holding two steps,
        // and the blank group is skipped.
        serviceRepository.getStoredSteps(userId)
          .groupBy { it.serviceId }
          .filterKeys { !it.isNullOrBlank() }
          .filterValues { it.isNotEmpty() }
          .forEach { (id, stepEntities) ->
            Timber.tag(TAG).d("Passed")
            val stepMapper = ServiceStepRecordMapper()
            serviceRepository.syncServiceStep(id ?: "", stepEntities.map { stepMapper.reverse(it) })
          }
      }
      Result.success()
    } catch (e: Throwable) {
      // Any exception, including one thrown partway through the groups, fails the whole run
      // without a retry. Groups already synced are not rolled back.
      Result.failure()
    }
  }

  companion object {
    const val TAG = "ServiceStSync"

    private const val DISPATCH_PERIODIC_NAME = "sync_steps"
    private const val DISPATCH_NAME = "sync_steps_now"

    private val constraints = Constraints.Builder()
      .setRequiredNetworkType(NetworkType.CONNECTED)
      .build()

    fun dispatch() {
      val request = OneTimeWorkRequestBuilder<ServiceStepSyncWorker>()
        .setConstraints(constraints)
        .addTag(DISPATCH_NAME)
        .build()

      // KEEP drops this request while a run with the same unique name is still pending or running.
      WorkManager.getInstance()
        .beginUniqueWork(DISPATCH_NAME, ExistingWorkPolicy.KEEP, request)
        .enqueue()
    }

    fun dispatchPeriodic() {
      // Runs every 15 minutes, with the first run delayed by 10. KEEP stops repeated calls from
      // resetting the schedule.
      val request = PeriodicWorkRequestBuilder<ServiceStepSyncWorker>(15, TimeUnit.MINUTES)
        .addTag(DISPATCH_PERIODIC_NAME)
        .setInitialDelay(10, TimeUnit.MINUTES)
        .setConstraints(constraints)
        .build()

      WorkManager.getInstance()
        .enqueueUniquePeriodicWork(
          DISPATCH_PERIODIC_NAME,
          ExistingPeriodicWorkPolicy.KEEP,
          request
        )
    }
  }
}
