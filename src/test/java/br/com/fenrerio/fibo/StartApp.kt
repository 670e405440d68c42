package br.com.fenrerio.fibo

import br.com.fenrerio.fibo.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README: mvn -Pstart test): starts the app from its launcher activity against the backend
 * stand-in and prints what the screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        AppRun.start()
        val shown = AppRun.launch(SplashActivity::class.java)
        println("== ${shown.javaClass.simpleName} (backend stand-in at ${AppRun.backend.url()})")
        AppRun.texts(shown.window.decorView, onScreen = true).forEach { println("  $it") }
    }
}
