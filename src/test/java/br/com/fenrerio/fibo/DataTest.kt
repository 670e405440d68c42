/*
 * Signs in against AppRun's backend and loads the schedule and the service types while online, so
 * that both are stored. It then goes offline and reads the user, one service and one type back
 * through the worker's repositories, comparing them field by field. A time-zone switch checks that
 * stored ISO due dates keep their instant, and tearDown restores the default zone afterwards.
 */
package br.com.fenrerio.fibo

import br.com.fenrerio.fibo.flow.task.worker.ServiceStepSyncWorker
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.api.ServiceCustomField
import br.com.fenrerio.fibo.model.api.ServiceStatus
import br.com.fenrerio.fibo.model.api.StepTypeCustomField
import br.com.fenrerio.fibo.model.api.TimeUnit
import br.com.fenrerio.fibo.util.ISOStringToDate
import br.com.fenrerio.fibo.util.toISOString
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Step records, free-service steps, finish requests and occurrences round-trip through Room in SyncWorkersTest and
 * OccurrenceTest (what the workers read back is what reaches the backend); the user, services and types here.
 */
@RunWith(RobolectricTestRunner::class)
class DataTest {

    /**
     * Read when the test class is built, before any test changes the default zone, so tearDown can
     * restore it for the tests that run afterwards.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() = AppRun.start()

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    /**
     * Projects a service onto comparable values: nested workers, steps, plots, subplots and rows
     * become ids, names or (name, parentId) pairs, so two reads compare equal when those match. A
     * null list or type fails with a NullPointerException.
     */
    private fun Service.fields() = listOf(_id, name, description, dueDate, selfAllocatable, status, archived,
        customFields, workers!!.map { it._id }, type!!.name, type!!.steps!!.map { it._id },
        plots!!.map { it.name }, subplots!!.map { it.name }, rows!!.map { it.name to it.parentId })

    /** The logged user, the schedule and the service types come back from Room offline as the backend sent them. */
    @Test
    fun storedRecordsComeBack() = runBlocking {
        AppRun.signIn()
        val worker = AppRun.worker<ServiceStepSyncWorker>()
        val users = worker.userRepository
        val user = users.retrieveLoggedUser()!!
        assertEquals(listOf("u-ana", "Ana", "Souza", "12345678909", "F0001", AppRun.backend.url() + "pictures/F0001.jpg"),
            listOf(user._id, user.firstName, user.lastName, user.cpf, user.registration, user.imageUrl))
        assertEquals(32, user.token!!.length)
        users.saveUserImage("data:image/jpeg;base64,AA==", user.localId)
        // Data-class copy: the saved image replaces imageUrl, and every other field must read back
        // unchanged.
        assertEquals(user.copy(imageUrl = "data:image/jpeg;base64,AA=="), users.retrieveLoggedUser())

        val services = worker.serviceRepository
        services.getScheduledServices(false, 50)
        services.getServiceTypes()
        // The two online calls above filled the store, so from here on a read can only return what
        // was kept.
        AppRun.online(false)
        val harvest = services.getScheduledServices(false, 50).first { it._id == "sv-today-harvest" }
        // Today at 08:00:00.000 in the original default zone, taken before the switch below, so it
        // is a fixed instant.
        val eight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // The backend's ISO times are UTC: a device in another time zone reads and writes the same instants.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        assertEquals(eight.time, harvest.dueDate!!.ISOStringToDate())
        // toISOString runs after the zone switch and must still produce the string the backend
        // sent, so formatting is zone-independent too.
        assertEquals(listOf("sv-today-harvest", "Colheita talhão 1", "Colher os cachos maduros", eight.time.toISOString(),
            false, ServiceStatus.SCHEDULED, false, listOf(ServiceCustomField("Observação", "Observação", "Cachos com fita azul")),
            listOf("u-ana"), "Colheita", listOf("s-harvest-cut"), listOf("Talhão 1"), listOf("Subtalhão 1"), listOf("Linha 1" to "sp1")),
            harvest.fields())
        // Reading by localId must give the same projection as the list read.
        assertEquals(harvest.fields(), services.getServiceById(harvest.localId)!!.fields())

        val fertilizing = services.getServiceTypes().single { it._id == "t-fertilizing" }
        assertEquals(listOf("Adubação", "Balde", TimeUnit.MONTH, 3.0, null),
            listOf(fertilizing.name, fertilizing.tool, fertilizing.followUpTimeUnit, fertilizing.followUpTimeValue, fertilizing.followUpTypeId))
        // One entry per step, in order: only the second step carries a custom field.
        assertEquals(listOf(null, StepTypeCustomField("Quantidade", "number", "Informe a quantidade aplicada em kg"), null),
            fertilizing.steps!!.map { it.customField })
        assertEquals(fertilizing, services.getServiceTypeById(fertilizing.localId))
    }
}
