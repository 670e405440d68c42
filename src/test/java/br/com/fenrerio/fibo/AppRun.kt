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

/**
 * Runs the app as Android would under Robolectric: the backend stand-in on 127.0.0.1, the app's settings pointed at
 * it, the manifest's start-up provider created (Robolectric creates no manifest provider itself), and activities
 * started by the app followed as the system would start them.
 */
object AppRun {

    val backend: Backend by lazy { Backend.start(0) }

    fun start() {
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
