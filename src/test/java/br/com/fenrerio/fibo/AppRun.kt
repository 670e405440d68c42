package br.com.fenrerio.fibo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import backend.Backend
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.AppInitializer
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.UUID

/**
 * Runs the app as Android would under Robolectric: the backend stand-in on 127.0.0.1, the app's settings pointed at
 * it, the manifest's start-up provider created (Robolectric creates no manifest provider itself), and activities
 * started by the app followed as the system would start them.
 */
object AppRun {

    val backend: Backend by lazy { Backend.start(0) }

    fun start() {
        newProcess()
        System.setProperty("fibo.base_url", backend.url())
        online(true)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "br.com.fenrerio.fibo.androidx-startup")
    }

    /** Points the connectivity check at the stand-in, or at a closed port. */
    fun online(on: Boolean) {
        System.setProperty("fibo.connectivity_host", "127.0.0.1")
        System.setProperty("fibo.connectivity_port", (if (on) backend.port() else 1).toString())
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Lets the main looper run until [done] holds, while the app's background threads work. */
    fun waitUntil(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Starts an activity, and each activity it starts in turn, as the system would; returns the last. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): Activity =
        follow(Robolectric.buildActivity(cls, intent).setup().get())

    fun follow(from: Activity): Activity {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(from).peekNextStartedActivity() ?: return from
        if (next.component == null) return from
        shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return follow(Robolectric.buildActivity(cls, next).setup().get())
    }

    /** Waits until [from] starts an activity of [cls], then starts it. */
    fun <T : Activity> awaitStart(from: Activity, cls: Class<T>): T {
        waitUntil("${cls.simpleName} to start") { shadowOf(from).peekNextStartedActivity()?.component?.className == cls.name }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get() as T
    }

    /** Logs in as a seeded user through the login screen, and returns the main screen. */
    fun signIn(user: String = "F0001", password: String = "senha123"): AppCompatActivity {
        val login = Robolectric.buildActivity(br.com.fenrerio.fibo.flow.login.LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.textUsername).text = user
        login.findViewById<TextView>(R.id.textPassword).text = password
        login.findViewById<View>(R.id.buttonSignin).performClick()
        return awaitStart(login, br.com.fenrerio.fibo.flow.base.view.MainActivity::class.java)
    }

    /** The texts a person sees on the screen, in layout order. */
    fun screen(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /**
     * Forgets the previous test's app start-up, WorkManager and its constraint trackers (static singletons that a new
     * app process would not have), so that the provider created by [start] initialises WorkManager for this test's app.
     */
    private fun newProcess() {
        for ((cls, name) in listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance",
                WorkManagerImpl::class.java to "sDefaultInstance", Trackers::class.java to "sInstance")) {
            cls.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * The active network reports itself validated, as a device's does once online: WorkManager's CONNECTED is met
     * (Robolectric's default network is connected but not validated, which WorkManager counts as offline).
     */
    fun networkValidated() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** A worker made the way WorkManager makes one (App's component injects it), for the repositories it holds. */
    inline fun <reified W : ListenableWorker> worker(): W {
        val work = WorkManagerImpl.getInstance(app)
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            work.configuration.executor, work.workTaskExecutor, work.configuration.workerFactory,
            WorkProgressUpdater(work.workDatabase, work.workTaskExecutor),
            WorkForegroundUpdater(work.workDatabase, work.processor, work.workTaskExecutor))
        return work.configuration.workerFactory.createWorkerWithDefaultFallback(app, W::class.java.name, parameters) as W
    }
}
