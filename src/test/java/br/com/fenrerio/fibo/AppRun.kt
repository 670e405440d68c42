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
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import br.com.fenrerio.fibo.util.lastClickTime
import java.time.Duration
import androidx.room.Room
import br.com.fenrerio.fibo.database.AppDatabase
import br.com.fenrerio.fibo.repository.dao.ServiceDao
import kotlinx.coroutines.runBlocking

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
    fun waitUntil(what: String, timeoutMs: Long = 30000, done: () -> Boolean) {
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

    /** The texts shown by the activity, in layout order. */
    fun screen(activity: Activity): List<String> = texts(activity.window.decorView)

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

    /** Clicks as a person does, over a second after the last click (the app ignores quicker ones). */
    fun tap(v: View) {
        // The app keeps its last click time in a top-level var, which outlives a test here while the clock restarts.
        if (lastClickTime > SystemClock.elapsedRealtime()) lastClickTime = 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue("$v is not shown", v.isShown)
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts shown inside [v], in layout order; [onScreen]: only those within the screen. */
    fun texts(v: View, onScreen: Boolean = false): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown || onScreen && !v.getGlobalVisibleRect(android.graphics.Rect())) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(v)
        return out
    }

    /** The row of a list at [position], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of each row of a list, scrolling through it. */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).map { texts(row(list, it)).joinToString(" ") }

    /** The row of a list that shows [text]. */
    fun row(list: RecyclerView, text: String): View =
        row(list, rows(list).indexOfFirst { text in it }.also { assertTrue("no row shows $text", it >= 0) })

    /** The fragment of [cls] the activity shows, at any depth. */
    fun <T : Fragment> fragment(activity: AppCompatActivity, cls: Class<T>): T {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return cls.cast(all(activity.supportFragmentManager).first { cls.isInstance(it) && it.isAdded })
    }

    /** Runs [query] on the app's local database (a second connection to the same file). */
    fun <T> db(query: suspend (ServiceDao) -> T): T {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "app_database").build()
        try {
            return runBlocking { query(db.serviceDao()) }
        } finally {
            db.close()
        }
    }

    /** The navigation destination the main screen shows. */
    fun destination(main: AppCompatActivity): Int =
        (main as br.com.fenrerio.fibo.flow.base.view.MainActivity).findNavController()!!.currentDestination!!.id

    /** The schedule page (my schedule, or the self-allocatable one) once its list shows [name]. */
    fun schedule(main: AppCompatActivity, name: String, self: Boolean = false): View {
        val page = fragment(main, if (self) br.com.fenrerio.fibo.flow.task.view.SelfAllocatedScheduleFragment::class.java
                                  else br.com.fenrerio.fibo.flow.task.view.MyScheduleFragment::class.java).requireView()
        val list = page.findViewById<RecyclerView>(R.id.rvTaskList)
        waitUntil("the list to show $name") { rows(list).any { name in it } }
        return page
    }

    /** Sets a seeded user's password through the backend's reset calls (the stand-in outlives each test). */
    fun setPassword(registration: String, cpf: String, birthdate: String, password: String) {
        val http = okhttp3.OkHttpClient()
        fun post(path: String, form: okhttp3.FormBody) =
            http.newCall(okhttp3.Request.Builder().url(backend.url() + path).post(form).build()).execute().body()!!.string()
        val reply = post("forgotpassword/operator", okhttp3.FormBody.Builder()
            .add("registration", registration).add("cpf", cpf).add("birthdate", birthdate).build())
        val token = com.google.gson.JsonParser.parseString(reply).asJsonObject["token"].asString
        post("resetpassword", okhttp3.FormBody.Builder().add("password", password).add("token", token).build())
    }
}
