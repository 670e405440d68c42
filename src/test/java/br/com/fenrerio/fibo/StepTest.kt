/*
 * Covers the service-step screens after sign-in: the group of steps of a scheduled service, a
 * single step that needs a scan and a typed field, steps of free services, the scanner's
 * continuous QR and NFC mode, and finishing with a server error and while offline. Each test signs
 * in, opens a service from a schedule list and works the scanner by handing it a decoded Result
 * and passing its result back to MainActivity, as openStep and scan wrap. Outcomes are checked in
 * the views, in the local database through AppRun.db, and in the backend's record of finished
 * services. setUp lines up the device clock with the host and clears spoken text, because dates
 * and speech are both asserted.
 */
package br.com.fenrerio.fibo

import android.Manifest
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.content.pm.PackageManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import br.com.fenrerio.fibo.flow.base.view.MainActivity
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity
import br.com.fenrerio.fibo.flow.step.view.GroupStepsFragment
import br.com.fenrerio.fibo.flow.step.view.StepFragment
import br.com.fenrerio.fibo.flow.task.view.FreeTasksFragment
import br.com.fenrerio.fibo.util.SharedPreferencesTools
import br.com.fenrerio.fibo.util.addDays
import br.com.fenrerio.fibo.util.textToSpeech
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_scanner.*
import kotlinx.android.synthetic.main.fragment_my_schedule.view.*
import kotlinx.android.synthetic.main.fragment_step.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class StepTest {

    @Before
    fun setUp() {
        AppRun.start()
        // The device's clock shows today (Robolectric's starts in 1970, while the app's java.util.Date reads the host's).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // The camera permission is granted so the step screens can start the scanner with no
        // prompt.
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.CAMERA)
        // Clears what the engine last said, so spoken() reports only this test's speech. Nothing
        // is cleared while no engine exists.
        textToSpeech?.let { shadowOf(it).clearLastSpokenText() }
    }

    /**
     * Formats today plus offset days as dd/MM/yyyy. For example, day(3) is three days after today,
     * the date a service scheduled three days ahead must show.
     */
    private fun day(offset: Int) = SimpleDateFormat("dd/MM/yyyy").format(Date().addDays(offset))

    /** What the speech engine said last; the engine reports it is ready, as a device's does, when first asked. */
    private fun spoken(): String? {
        // Returns null when no speech engine has been created.
        val engine = shadowOf(textToSpeech ?: return null)
        // The init callback is fired only while nothing has been spoken, so speech waiting on it
        // starts without being triggered twice.
        if (engine.spokenTextList.isEmpty()) engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        return engine.lastSpokenText
    }

    /** Opens the step screen of the scheduled service [name]. */
    private fun openStep(main: AppCompatActivity, name: String, title: String, self: Boolean = false): View {
        // schedule opens a schedule list (the self-assigned one when self is true), and row finds
        // the line naming the service. Tapping that line opens its step screen.
        AppRun.tap(AppRun.row(AppRun.schedule(main, name, self).rvTaskList, name))
        val step = AppRun.fragment(main, StepFragment::class.java).requireView()
        // Returns only after the title matches, so the step's data has loaded before the caller
        // asserts on it.
        AppRun.waitUntil("the step") { step.tvTitle.text == title }
        return step
    }

    /** In the scanner the step screen opened, reads a QR code as the camera would; the code comes back to the screen. */
    private fun scan(main: AppCompatActivity, code: String): ScannerActivity {
        // The step screen must already have started the scanner, and awaitStart picks that
        // activity up.
        val scanner = AppRun.awaitStart(main, ScannerActivity::class.java)
        scanner.handleResult(Result(code, null, null, BarcodeFormat.QR_CODE))
        AppRun.waitUntil("the scanner to close") { scanner.isFinishing }
        // The scanner's own intent is passed as the request. Idling the main looper afterwards
        // lets the step screen handle the result before the caller checks it.
        shadowOf(main).receiveResult(scanner.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return scanner
    }

    @Test
    fun groupStepsOfAServiceInProgress() {
        val main = AppRun.signIn() as MainActivity
        // This service in progress opens on its group of steps rather than a single step.
        AppRun.tap(AppRun.row(AppRun.schedule(main, "Adubação talhão 2").rvTaskList, "Adubação talhão 2"))
        var group = AppRun.fragment(main, GroupStepsFragment::class.java).requireView()
        AppRun.waitUntil("the header") { group.findViewById<TextView>(R.id.tvTitle).text == "Adubação talhão 2" }
        assertEquals(day(0), group.findViewById<TextView>(R.id.tvDate).text)
        assertEquals(listOf("Preparar adubo", "Aplicar adubo", "Conferir área"),
            AppRun.rows(group.findViewById<RecyclerView>(R.id.rvStepList)))
        // Opening the group speaks its instructions on its own. After clearing, the audio button
        // must speak the same text again.
        assertEquals("Adubar as linhas 1 a 3", spoken())
        shadowOf(textToSpeech!!).clearLastSpokenText()
        AppRun.tap(group.findViewById(R.id.ivAudio))
        assertEquals("Adubar as linhas 1 a 3", spoken())

        // A chosen step hands the scanner its own step type, for the codes kept in continuous mode.
        AppRun.tap(AppRun.row(group.findViewById<RecyclerView>(R.id.rvStepList), "Conferir área"))
        val step = AppRun.fragment(main, StepFragment::class.java).requireView()
        AppRun.waitUntil("the step") { step.tvTitle.text == "Conferir área" }
        AppRun.tap(step.buttonScan)
        val scanner = AppRun.awaitStart(main, ScannerActivity::class.java)
        // The scanner gets the chosen step's type id, that of the third step here.
        assertEquals("s-fert-check", scanner.intent.getStringExtra(ScannerActivity.STEP_TYPE_ID))
        // The scanner is closed without a result, and back navigation returns to the group.
        scanner.finish()
        AppRun.tap(step.ivBackArrow)
        group = AppRun.fragment(main, GroupStepsFragment::class.java).requireView()

        // In progress: it can be finished at once.
        val finish = group.findViewById<View>(R.id.buttonFinish)
        // Enabled and at full alpha: a service in progress can be finished with no scan first.
        assertTrue(finish.isEnabled && finish.alpha == 1f)
        AppRun.tap(finish)
        // The finish counts once the backend has recorded it and navigation has reached home, so
        // neither is checked alone.
        AppRun.waitUntil("the finish") {
            AppRun.backend.isFinished("sv-today-fertilizing") && AppRun.destination(main) == R.id.homeFragment
        }
        assertTrue(main.doneDialog.isShowing)
        // Finishing must also stop the speech engine.
        assertTrue(shadowOf(textToSpeech!!).isStopped)
        // The schedule is reached again through another service, and the finished one must be gone
        // from its rows.
        val list = AppRun.schedule(main, "Colheita talhão 1").rvTaskList
        assertFalse(AppRun.rows(list).any { "Adubação talhão 2" in it })
    }

    @Test
    fun stepAsksItsFieldStoresTheScanAndFinishes() {
        val main = AppRun.signIn() as MainActivity
        val step = openStep(main, "Colheita talhão 4", "Cortar cacho")
        // This service is scheduled three days ahead, and its Finish starts disabled until a step
        // is stored.
        assertEquals(day(3), step.tvDate.text)
        assertEquals("Talhão 4", step.tvLocation.text)
        assertFalse(step.buttonFinish.isEnabled)

        AppRun.tap(step.buttonScan)
        val scanner = scan(main, "TAG-42")
        // The scanner was started with this service's id, which the free service in the next test
        // does not pass.
        assertEquals("sv-later-harvest", scanner.intent.getStringExtra(ScannerActivity.SERVICE_ID_SCAN))
        // After the scan the step asks for its custom field, and the done button stays off until
        // text is entered.
        assertTrue(step.clInputText.isShown && !step.buttonDoneInput.isEnabled)
        // The decimal comma is kept as typed, and the stored customField is the same string.
        step.tieWeight.setText("12,5")
        assertTrue(step.buttonDoneInput.isEnabled)
        AppRun.tap(step.buttonDoneInput)
        AppRun.waitUntil("Finish to enable") { step.buttonFinish.isEnabled }
        // The record stored under the user's id carries the scan's type and code, the typed field
        // and the step's type id. single fails on none or on duplicates.
        val record = AppRun.db { it.getServiceStepRecords("u-ana") }.single { it.serviceId == "sv-later-harvest" }
        assertEquals(listOf("QR", "TAG-42", "12,5", "s-harvest-cut"),
            listOf(record.tagType?.name, record.tagCode, record.customField, record.typeId))

        AppRun.tap(step.buttonFinish)
        AppRun.waitUntil("the finish") {
            AppRun.backend.isFinished("sv-later-harvest") && AppRun.destination(main) == R.id.homeFragment
        }
    }

    @Test
    fun freeServiceStepIsStoredForItsType() {
        val main = AppRun.signIn() as MainActivity
        // The free-tasks button on the schedule opens the list of service types.
        AppRun.tap(AppRun.schedule(main, "Colheita talhão 1").fabFreeTasks)
        val types = AppRun.fragment(main, FreeTasksFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rvTaskList)
        AppRun.waitUntil("the types") { "Desbaste" in AppRun.rows(types) }
        AppRun.tap(AppRun.row(types, "Desbaste"))
        val step = AppRun.fragment(main, StepFragment::class.java).requireView()
        AppRun.waitUntil("the step") { step.tvTitle.text == "Desbastar touceira" }
        // A free service shows no date, and its Finish is enabled from the start.
        assertFalse(step.tvDate.isShown)
        assertTrue(step.buttonFinish.isEnabled)

        AppRun.tap(step.buttonScan)
        // No service id reaches the scanner for a free service.
        assertNull(scan(main, "FREE-7").intent.getStringExtra(ScannerActivity.SERVICE_ID_SCAN))
        // The first read waits for the record to appear, and the second checks its type, workers
        // list, step type and tag type.
        AppRun.waitUntil("the free step") { AppRun.db { it.getFreeServiceStepRecords("%u-ana%") }.any { it.tagCode == "FREE-7" } }
        val record = AppRun.db { it.getFreeServiceStepRecords("%u-ana%") }.single { it.tagCode == "FREE-7" }
        assertEquals(listOf("t-thinning", listOf("u-ana"), "s-thinning", "QR"),
            listOf(record.serviceTypeId, record.workersIds, record.typeId, record.tagType?.name))

        // In continuous mode the scanner keeps each code for the type itself.
        AppRun.tap(step.buttonScan)
        val scanner = AppRun.awaitStart(main, ScannerActivity::class.java)
        Thread.sleep(1000) // it loads the service type in the background, with nothing on screen to wait for
        // In continuous mode a code is kept by the scanner and saved with buttonSaveScan instead
        // of returning at once.
        AppRun.tap(scanner.switchScanMultiple)
        scanner.handleResult(Result("FREE-8", null, null, BarcodeFormat.QR_CODE))
        AppRun.tap(scanner.buttonSaveScan)
        AppRun.waitUntil("the scanner to close") { scanner.isFinishing }
        AppRun.waitUntil("the second free step") {
            // The second record must carry the same service type as the first, so codes saved by
            // the scanner keep the type the step passed.
            AppRun.db { it.getFreeServiceStepRecords("%u-ana%") }.any { it.tagCode == "FREE-8" && it.serviceTypeId == "t-thinning" }
        }

        AppRun.tap(step.buttonFinish)
        // Finishing a free step returns to the free-tasks list rather than home.
        assertEquals(R.id.freeTasksFragment, AppRun.destination(main))
    }

    @Test
    fun scannerKeepsEachCodeInContinuousMode() {
        // NFC is reported as a system feature, so the scanner offers its NFC mode.
        shadowOf(AppRun.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val main = AppRun.signIn() as MainActivity
        val step = openStep(main, "Desbaste talhão 3", "Desbastar touceira")
        AppRun.tap(step.buttonScan)
        val scanner = AppRun.awaitStart(main, ScannerActivity::class.java)
        assertTrue(scanner.scannerView.isShown)
        AppRun.tap(scanner.switchScanMultiple)
        scanner.handleResult(Result("ROW-1", null, null, BarcodeFormat.QR_CODE))
        shadowOf(Looper.getMainLooper()).idle()
        // In continuous mode each read is confirmed by a toast instead of closing the scanner.
        assertEquals("Código lido: ROW-1", ShadowToast.getTextOfLatestToast())

        // NFC: the tag's id, where the device hands it over.
        val nfc = NfcAdapter.getDefaultAdapter(scanner)
        // The adapter is enabled so a discovered tag is delivered to the scanner.
        shadowOf(nfc).setEnabled(true)
        AppRun.tap(scanner.imageNfc)
        // The NFC mode hides the camera view.
        assertFalse(scanner.scannerView.isShown)
        // Tag has no public constructor, so createMockTag is called by reflection with an id and
        // empty technology and extras arrays. The toast below must show the id in the text the
        // scanner builds from it.
        val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
            ClassParameter.from(ByteArray::class.java, byteArrayOf(0x0A, 0xFF.toByte())),
            ClassParameter.from(IntArray::class.java, intArrayOf()),
            ClassParameter.from(Array<Bundle>::class.java, arrayOf<Bundle>()),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L))
        shadowOf(nfc).dispatchTagDiscovered(tag)
        // Idling runs the tag's delivery before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Código lido: 0A:FF", ShadowToast.getTextOfLatestToast())

        // A device without NFC gets a warning, and its button goes back to the camera.
        AppRun.tap(scanner.imageQrCode)
        // The hardware flag is cleared only after the first NFC read, so the next tap on NFC finds
        // none and shows the warning.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        AppRun.tap(scanner.imageNfc)
        val warning = ShadowDialog.getLatestDialog()
        assertEquals("Este aparelho não tem NFC.", warning.findViewById<TextView>(R.id.dialogErrorSubTitle).text)
        AppRun.tap(warning.findViewById(R.id.dialogErrorButton))
        // Dismissing the warning closes it and brings the camera view back.
        assertTrue(!warning.isShowing && scanner.scannerView.isShown)

        AppRun.tap(scanner.buttonSaveScan)
        AppRun.waitUntil("the scanner to close") { scanner.isFinishing }
        // Both codes are stored for the same service with the step's type, one as QR and one as
        // NFC. A set ignores their order.
        AppRun.waitUntil("both codes stored") {
            AppRun.db { it.getServiceStepRecords("u-ana") }.filter { it.serviceId == "sv-past-thinning" }
                .map { "${it.tagType} ${it.tagCode} ${it.typeId}" }.toSet() == setOf("QR ROW-1 s-thinning", "NFC 0A:FF s-thinning")
        }
    }

    @Test
    fun finishNeedsAStoredStepShowsServerErrorsAndIsQueuedOffline() {
        val main = AppRun.signIn() as MainActivity
        // Position 1 of the bottom navigation leads to the self-assigned list that openStep then
        // searches with self = true.
        AppRun.tap(main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).getViewAtPosition(1))
        val step = openStep(main, "Desbaste livre", "Desbastar touceira", self = true)
        // Finish stays disabled until the scan below has stored a step.
        assertFalse(step.buttonFinish.isEnabled)
        AppRun.tap(step.buttonScan)
        scan(main, "SELF-1")
        AppRun.waitUntil("Finish to enable") { step.buttonFinish.isEnabled }

        // The server no longer knows the session: its error names the message shown.
        val tools = SharedPreferencesTools(AppRun.app)
        // The valid token is kept so it can be restored after the expired one has produced its
        // error.
        val token = tools.retrieveToken()!!
        tools.saveToken("expired")
        AppRun.tap(step.buttonFinish)
        AppRun.waitUntil("the error") { main.errorDialog.isShowing }
        // The dialog shows the message named by the server's error. Closing it must leave the app
        // on the step screen.
        assertEquals("Sessão expirada. Entre novamente.", main.errorDialog.findViewById<TextView>(R.id.dialogErrorSubTitle).text)
        AppRun.tap(main.errorDialog.findViewById(R.id.dialogErrorButton))
        assertFalse(main.errorDialog.isShowing)
        assertEquals(R.id.stepFragment, AppRun.destination(main))
        tools.saveToken(token)

        // Offline the request is kept for the sync, and the service leaves the list at once.
        AppRun.online(false)
        AppRun.tap(step.buttonFinish)
        // While offline the finish still returns home at once.
        AppRun.waitUntil("back home") { AppRun.destination(main) == R.id.homeFragment }
        val list = AppRun.schedule(main, "Colheita livre", self = true).rvTaskList
        assertFalse(AppRun.rows(list).any { "Desbaste livre" in it })
        // Kept for the finish sync (or already sent by it).
        assertTrue(AppRun.db { it.getFinishServiceRequests("u-ana") }.any { it.serviceId == "sv-self-thinning" }
            || AppRun.backend.isFinished("sv-self-thinning"))
    }
}
