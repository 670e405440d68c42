/*
 * Checks the four background sync workers against the backend. Records the service repository
 * stores while offline are uploaded once a network is reported, then cleared for the user who
 * synced and kept for the others. When the backend is unreachable, each run fails and the stored
 * data stays. Work is tracked by unique-work name through WorkManager, and states() reads the one
 * WorkInfo per name. Order matters: go offline, store the records, then go online and validate the
 * network, after which the one-time jobs run.
 */
package br.com.fenrerio.fibo

import androidx.work.WorkInfo
import androidx.work.WorkManager
import br.com.fenrerio.fibo.flow.task.worker.FinishServiceSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.FreeServiceStepSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.OccurrencesSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.ServiceStepSyncWorker
import br.com.fenrerio.fibo.model.api.FreeServiceStepRecord
import br.com.fenrerio.fibo.model.api.Occurrence
import br.com.fenrerio.fibo.model.api.ServiceStepRecord
import br.com.fenrerio.fibo.model.api.TagType
import br.com.fenrerio.fibo.model.api.User
import br.com.fenrerio.fibo.splash.SplashActivity
import br.com.fenrerio.fibo.util.toISOString
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncWorkersTest {

    /**
     * These are the unique names of the one-time jobs, and states() needs exactly one work under
     * each.
     */
    private val oneTime = listOf("sync_steps_now", "sync_free_steps_now", "sync_finish_service_now", "sync_occurrences_now")

    @Before
    fun setUp() = AppRun.start()

    /**
     * single() fails when a name has no work or several, so a missing or repeated enqueue shows up
     * here.
     */
    private fun states(names: List<String>) =
        names.map { WorkManager.getInstance(AppRun.app).getWorkInfosForUniqueWork(it).get().single().state }

    /**
     * The launcher schedules the periodic syncs and the schedule screen the one-time ones, which wait for a network.
     * What was stored offline meanwhile (a step, a free-service step, a finish) is then uploaded and cleared.
     */
    @Test
    fun workersUploadWhatWasStoredOffline() = runBlocking {
        AppRun.launch(SplashActivity::class.java)
        val periodic = listOf("sync_steps", "sync_free_steps_periodic", "sync_finish_service", "sync_occurrences")
        assertEquals(List(4) { WorkInfo.State.ENQUEUED }, states(periodic))
        AppRun.signIn("F0002", "campo2020")
        // Signing in reaches the schedule, which enqueues the one-time jobs. They stay ENQUEUED
        // while they wait for a network.
        assertEquals(List(4) { WorkInfo.State.ENQUEUED }, states(oneTime))

        val services = AppRun.worker<ServiceStepSyncWorker>().serviceRepository
        // The service to sync is picked out of the scheduled list by its id.
        val service = services.getScheduledServices(false, 50).first { it._id == "sv-bruno-harvest" }
        // The repository is switched offline before storing, so the step, the free step and the
        // finish are kept locally instead of being sent.
        AppRun.online(false)
        services.addServiceStepInsertion(ServiceStepRecord(Date().toISOString(), "u-bruno", TagType.QR, "QR-W1",
            "31", "s-harvest-cut", serviceId = service._id))
        services.addFreeServiceStepInsertion(FreeServiceStepRecord("Desbaste", "t-thinning", listOf("u-bruno"),
            Date().toISOString(), TagType.NFC, "NFC-W1", false, stepTypeId = "s-thinning"))
        services.finishServiceOrSaveRequest(service._id!!, service.localId, "u-bruno")
        // Another user's records on the same device wait for that user's sync.
        services.addServiceStepInsertion(ServiceStepRecord(Date().toISOString(), "u-ana", TagType.QR, "QR-A1", serviceId = service._id))
        services.addFreeServiceStepInsertion(FreeServiceStepRecord("Desbaste", "t-thinning", listOf("u-ana"),
            Date().toISOString(), TagType.QR, "QR-A2", false))

        AppRun.online(true)
        // The one-time jobs run only after the network is reported as validated, and the wait ends
        // when all four are finished.
        AppRun.networkValidated()
        AppRun.waitUntil("the syncs to end") { states(oneTime).all { it.isFinished } }
        assertEquals(List(4) { WorkInfo.State.SUCCEEDED }, states(oneTime))
        // The backend's copy is matched by its tag code, and its fields are compared one by one as
        // strings.
        val step = AppRun.backend.stepRecords("sv-bruno-harvest").single { it["tagCode"].asString == "QR-W1" }
        assertEquals(listOf("u-bruno", "QR", "31", "s-harvest-cut"),
            listOf("userId", "tagType", "customField", "stepTypeId").map { step[it].asString })
        val free = AppRun.backend.freeStepRecords().single { it["tagCode"].asString == "NFC-W1" }
        // toString keeps JSON quotes and brackets, and trim drops the outer quotes, so the workers
        // list reads as JSON array text.
        assertEquals(listOf("Desbaste", "t-thinning", "[\"u-bruno\"]", "NFC", "false", "s-thinning"),
            listOf("name", "typeId", "workersId", "tagType", "selfAllocatable", "stepTypeId").map { free[it].toString().trim('"') })
        assertTrue(AppRun.backend.isFinished("sv-bruno-harvest"))
        // All three stores are empty for the user who synced, while the other user's step and free
        // step remain.
        assertEquals(listOf(0, 0, 0), listOf(services.getStoredSteps("u-bruno").size,
            services.getStoredFreeSteps("u-bruno").size, services.getFinishServiceRequests("u-bruno").size))
        assertEquals(listOf(1, 1), listOf(services.getStoredSteps("u-ana").size, services.getStoredFreeSteps("u-ana").size))
    }

    /** With the backend unreachable every sync run fails, as the workers say, and what is stored stays for the next. */
    @Test
    fun unreachableBackendKeepsWhatIsStored() = runBlocking {
        // Points the base URL at an address with no backend, so each upload fails.
        System.setProperty("fibo.base_url", "http://127.0.0.1:1/")
        AppRun.online(false)
        val worker = AppRun.worker<ServiceStepSyncWorker>()
        val services = worker.serviceRepository
        val occurrences = AppRun.worker<OccurrencesSyncWorker>().occurrenceRepository
        // A logged user with a token is saved so the workers have a user to sync for.
        worker.userRepository.saveLoggedUser(User("u-ana", "Ana", "Souza", registration = "F0001", token = "t"))
        services.addServiceStepInsertion(ServiceStepRecord(Date().toISOString(), "u-ana", TagType.QR, "QR-X",
            serviceId = "sv-today-harvest"))
        services.addFreeServiceStepInsertion(FreeServiceStepRecord("Desbaste", "t-thinning", listOf("u-ana"),
            Date().toISOString(), TagType.QR, "QR-Y", false))
        services.finishServiceOrSaveRequest("sv-today-harvest", 1, "u-ana")
        // The ten-byte photo on disk backs the occurrence's image path, and the file must still
        // exist after the failed sync.
        val photo = File(AppRun.app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(10)) }
        occurrences.addOccurrence(AppRun.app.contentResolver, Occurrence(images = listOf(photo.path), description = "x",
            date = Date().toISOString(), userId = "u-ana", tagType = TagType.QR, tagCode = "QR-Z"))

        // Each dispatch enqueues one one-time job, and the jobs run once the network below is
        // validated.
        ServiceStepSyncWorker.dispatch()
        FreeServiceStepSyncWorker.dispatch()
        FinishServiceSyncWorker.dispatch()
        OccurrencesSyncWorker.dispatch()
        AppRun.networkValidated()
        AppRun.waitUntil("the syncs to end") { states(oneTime).all { it.isFinished } }
        // All four jobs end FAILED, and each store still holds its one record.
        assertEquals(List(4) { WorkInfo.State.FAILED }, states(oneTime))
        assertEquals(listOf(1, 1, 1, 1), listOf(services.getStoredSteps("u-ana").size,
            services.getStoredFreeSteps("u-ana").size, services.getFinishServiceRequests("u-ana").size,
            occurrences.retrievedLocalOccurrences("u-ana").size))
        assertTrue(photo.exists())
    }
}
