package br.com.fenrerio.fibo

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManager
import br.com.fenrerio.fibo.flow.base.custom.CameraPickActivity
import br.com.fenrerio.fibo.flow.base.view.MainActivity
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity
import br.com.fenrerio.fibo.flow.task.worker.OccurrencesSyncWorker
import br.com.fenrerio.fibo.model.api.Occurrence
import br.com.fenrerio.fibo.model.api.TagType
import br.com.fenrerio.fibo.util.AudioRecorderTools
import br.com.fenrerio.fibo.util.toISOString
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import java.io.File
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OccurrenceTest {

    @Before
    fun setUp() = AppRun.start()

    /** Photos, a tag and a description in text and audio go to the backend as one occurrence. */
    @Test
    @Config(shadows = [DeviceMediaRecorder::class])
    fun occurrenceIsSent() {
        val main = AppRun.signIn() as MainActivity
        val camera = openCamera(main)
        takePhoto(camera)
        takePhoto(camera)
        val thumbnails = camera.findViewById<RecyclerView>(R.id.rvPhotos)
        thumbnails.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        thumbnails.layout(0, 0, 1000, 300)
        thumbnails.getChildAt(0).findViewById<View>(R.id.ivClose).performClick()
        assertEquals(1, thumbnails.adapter!!.itemCount)
        camera.findViewById<View>(R.id.btnDone).performClick()
        scan(camera, "OCC-TAG-1")
        val photo = returnResult(camera, main).getStringArrayListExtra("CAMERA_RESULT_REQUEST")!!.single()

        // The occurrence-id screen: the tag read is shown; QR and NFC exclude each other; scanning again replaces it.
        assertEquals("OCC-TAG-1", ShadowToast.getTextOfLatestToast())
        val qr = main.findViewById<CompoundButton>(R.id.scanQrCOdeSwitch)
        val nfc = main.findViewById<CompoundButton>(R.id.scanNfcSwitch)
        nfc.performClick()
        assertEquals(listOf(false, true), listOf(qr.isChecked, nfc.isChecked))
        qr.performClick()
        assertEquals(listOf(true, false), listOf(qr.isChecked, nfc.isChecked))
        main.findViewById<View>(R.id.scanButton).performClick()
        scan(main, "OCC-TAG-2")
        assertEquals("OCC-TAG-2", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.saveOccurrenceScanButton).apply { assertTrue(isEnabled) }.performClick()
        idle()

        // The description: a recording alone enables sending. The microphone permission was withdrawn meanwhile,
        // so recording starts once it is granted again.
        val send = main.findViewById<View>(R.id.sendOccurrenceDescriptionButton)
        val record = main.findViewById<View>(R.id.recordAudioButton)
        assertFalse(send.isEnabled)
        shadowOf(AppRun.app).denyPermissions(RECORD_AUDIO)
        record.performClick()
        grantRequested(main)
        // Stopped at once, before any sound came: stopping fails, the recorder is released all the same.
        val silent = shadowOf(AudioRecorderTools.mediaRecorder)
        record.performClick()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, silent.state)
        main.findViewById<View>(R.id.deleteAudioButton).performClick()
        record.performClick()
        val audio = speak()
        record.performClick()
        assertTrue(send.isEnabled)
        var player: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        main.findViewById<View>(R.id.hearAudioButton).performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        main.findViewById<View>(R.id.deleteAudioButton).performClick()
        assertFalse(File(audio).exists() || send.isEnabled)
        main.findViewById<TextView>(R.id.textDescriptionEditText).text = "Cerca caída"
        assertTrue(send.isEnabled)
        record.performClick()
        speak()
        // Sending waits for the recording to end; the screen going off and on meanwhile does not restart it.
        assertFalse(send.isEnabled)
        val recorder = AudioRecorderTools.mediaRecorder
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnStop(main)
            callActivityOnRestart(main)
            callActivityOnStart(main)
        }
        idle()
        assertSame(recorder, AudioRecorderTools.mediaRecorder)
        record.performClick()
        send.performClick()

        AppRun.waitUntil("the done dialog") { main.doneDialog.isShowing }
        val sent = AppRun.backend.occurrences().single { it["tagCode"].asString == "OCC-TAG-2" }
        assertEquals(listOf("QR", "Cerca caída", "u-ana"), listOf("tagType", "description", "userId").map { sent[it].asString })
        assertEquals(listOf(1, 1), listOf("images", "audios").map { sent[it].asJsonArray.size() })
        assertTrue(sent["date"].asString.isNotEmpty())
        assertFalse(File(photo).exists() || File(audio).exists())

        // Done, then the choice: yes leads to the free services.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(main.multipleChoiceDialog.isShowing)
        main.multipleChoiceDialog.findViewById<View>(R.id.dialogYesButton).performClick()
        idle()
        assertEquals(R.id.freeTasksFragment, main.findNavController()!!.currentDestination!!.id)
    }

    /** Offline the occurrence is kept and "no" returns to the occurrences; back online the sync worker sends it. */
    @Test
    fun occurrenceKeptOfflineIsSentBySyncWorker() {
        val (main, photo) = fillOccurrence("OCC-TAG-OFF", "Sem sinal")
        AppRun.online(false)
        main.findViewById<View>(R.id.sendOccurrenceDescriptionButton).performClick()
        AppRun.waitUntil("the done dialog") { main.doneDialog.isShowing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        main.multipleChoiceDialog.findViewById<View>(R.id.dialogNoButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(R.id.homeFragment, main.findNavController()!!.currentDestination!!.id)
        assertEquals(2, main.findViewById<ViewPager>(R.id.vpContainer).currentItem)
        assertTrue(File(photo).exists())

        // The one-time sync dispatched by the schedule screen waits for the network, then sends and clears it.
        AppRun.online(true)
        AppRun.networkValidated()
        AppRun.waitUntil("the occurrence to arrive") { AppRun.backend.occurrences().any { it["tagCode"].asString == "OCC-TAG-OFF" } }
        AppRun.waitUntil("the sync to end") {
            WorkManager.getInstance(AppRun.app).getWorkInfosForUniqueWork("sync_occurrences_now").get().single().state.isFinished
        }
        val sent = AppRun.backend.occurrences().single { it["tagCode"].asString == "OCC-TAG-OFF" }
        assertEquals(listOf("Sem sinal", "u-ana"), listOf(sent["description"].asString, sent["userId"].asString))
        assertEquals(1, sent["images"].asJsonArray.size())
        assertFalse(File(photo).exists())
        val repository = AppRun.worker<OccurrencesSyncWorker>().occurrenceRepository
        assertTrue(runBlocking { repository.retrievedLocalOccurrences("u-ana") }.isEmpty())
    }

    /** With no user logged in nothing can be sent, and that shows as an error, not as done. */
    @Test
    fun occurrenceWithoutUserIsNotDone() {
        val (main) = fillOccurrence("OCC-TAG-NOUSER", "Sem usuário")
        runBlocking { AppRun.worker<OccurrencesSyncWorker>().userRepository.deleteUsers() }
        main.findViewById<View>(R.id.sendOccurrenceDescriptionButton).performClick()
        AppRun.waitUntil("a dialog") { main.doneDialog.isShowing || main.errorDialog.isShowing }
        assertEquals(listOf(false, true), listOf(main.doneDialog.isShowing, main.errorDialog.isShowing))
        assertTrue(AppRun.backend.occurrences().none { it["tagCode"].asString == "OCC-TAG-NOUSER" })
    }

    /** Online, an occurrence whose upload fails is kept, with its photo, for the sync worker. */
    @Test
    fun occurrenceKeptWhenUploadFails() = runBlocking {
        System.setProperty("fibo.base_url", "http://127.0.0.1:1/")
        val occurrences = AppRun.worker<OccurrencesSyncWorker>().occurrenceRepository
        val photo = File(AppRun.app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(10)) }
        assertTrue(runCatching { occurrences.addOccurrence(AppRun.app.contentResolver, Occurrence(images = listOf(photo.path),
            description = "x", date = Date().toISOString(), userId = "u-ana", tagType = TagType.QR, tagCode = "QR-F")) }.isFailure)
        assertEquals(listOf("QR-F"), occurrences.retrievedLocalOccurrences("u-ana").map { it.tagCode })
        assertTrue(photo.exists())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs in and fills an occurrence: one photo, the tag [tag], and [description]; returns the screen and the photo. */
    private fun fillOccurrence(tag: String, description: String): Pair<MainActivity, String> {
        val main = AppRun.signIn() as MainActivity
        val camera = openCamera(main)
        takePhoto(camera)
        camera.findViewById<View>(R.id.btnDone).performClick()
        scan(camera, tag)
        val photo = returnResult(camera, main).getStringArrayListExtra("CAMERA_RESULT_REQUEST")!!.single()
        main.findViewById<View>(R.id.saveOccurrenceScanButton).performClick()
        idle()
        main.findViewById<TextView>(R.id.textDescriptionEditText).text = description
        return main to photo
    }

    /** The occurrences tab's camera button, with the permissions it asks for granted. */
    private fun openCamera(main: Activity): Activity {
        shadowOf(AppRun.app).grantPermissions(CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).currentItem = 2
        main.findViewById<View>(R.id.btnCamera).performClick()
        return AppRun.awaitStart(main, CameraPickActivity::class.java)
    }

    private fun takePhoto(camera: Activity) {
        val thumbnails = camera.findViewById<RecyclerView>(R.id.rvPhotos).adapter!!
        val before = thumbnails.itemCount
        camera.findViewById<View>(R.id.photoButton).performClick()
        AppRun.waitUntil("the photo's thumbnail") { thumbnails.itemCount == before + 1 }
    }

    /** The scanner that [from] started reads [tag] as a QR code and returns it. */
    private fun scan(from: Activity, tag: String) {
        val scanner = AppRun.awaitStart(from, ScannerActivity::class.java)
        scanner.handleResult(Result(tag, null, null, BarcodeFormat.QR_CODE))
        returnResult(scanner, from)
    }

    /** Hands the result of [done], once finished, to [to], as the system does; returns the result's data. */
    private fun returnResult(done: Activity, to: Activity): android.content.Intent {
        AppRun.waitUntil("${done.javaClass.simpleName} to finish") { done.isFinishing }
        shadowOf(to).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        idle()
        return shadowOf(done).resultIntent
    }

    /** The user grants what the activity asked for last. */
    private fun grantRequested(activity: Activity) {
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(AppRun.app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
    }

    /** The microphone's sound in the file being recorded (Robolectric's recorder writes none); returns its path. */
    private fun speak(): String {
        idle()
        val path = shadowOf(AudioRecorderTools.mediaRecorder).outputPath
        File(path).writeBytes(ByteArray(2000) { it.toByte() })
        return path
    }
}

/** The recorder as a device's: stopping fails while the microphone gave no sound yet (nothing in the file). */
@Implements(MediaRecorder::class)
class DeviceMediaRecorder : ShadowMediaRecorder() {
    @Implementation
    override fun stop() {
        if (File(outputPath).length() == 0L) throw RuntimeException("stop failed.")
        super.stop()
    }
}
