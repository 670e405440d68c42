/*
 * Exercises the sign-in side of the app under Robolectric: the splash routing, the onboarding that
 * advances on its own, login by credentials and by QR code, and password recovery. Each test
 * builds its activities directly. It types and clicks through three small Activity extensions. It
 * then waits on views, unique-work states or started intents rather than expecting them to settle
 * at once. Steps inside a test depend on their order, because the preferences and the stored user
 * written by one step decide where the next SplashActivity or LoginActivity routes.
 */
package br.com.fenrerio.fibo

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import br.com.fenrerio.fibo.AppRun.app
import br.com.fenrerio.fibo.flow.base.view.MainActivity
import br.com.fenrerio.fibo.flow.login.LoginActivity
import br.com.fenrerio.fibo.flow.login.LoginViewModel
import br.com.fenrerio.fibo.flow.login.QrCodeLoginActivity
import br.com.fenrerio.fibo.flow.login.RecoverPasswordActivity
import br.com.fenrerio.fibo.flow.onboarding.OnboardingActivity
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity
import br.com.fenrerio.fibo.splash.SplashActivity
import br.com.fenrerio.fibo.util.SharedPreferencesTools
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Every test starts with AppRun.start(), and the first splash run below expects onboarding
     * still unseen after it.
     */
    @Before
    fun setUp() = AppRun.start()

    /**
     * Sets the text of any TextView by id, and the fields are EditTexts, which are TextViews.
     * setText fires the same text watchers as typing.
     */
    private fun Activity.type(id: Int, text: String) { findViewById<TextView>(id).text = text }
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick() }
    /**
     * Gives the TextInputLayout's error as a string, or null when no error is set, so callers
     * compare it with a string resource or with null.
     */
    private fun Activity.errorOf(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun splashSchedulesSyncAndRoutes() {
        // A first run goes to onboarding (not started here: its pages advance on a thread of their own).
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity takes the intent off the shadow's queue, so this read sees the first
        // activity the splash started.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        // The four periodic unique-work names are checked one at a time, each waiting for
        // ENQUEUED, since scheduling can end after setup() returns.
        for (name in listOf("sync_steps", "sync_free_steps_periodic", "sync_finish_service", "sync_occurrences")) {
            AppRun.waitUntil("periodic work $name") {
                // singleOrNull yields null while zero or several works carry the name, which keeps
                // the wait going instead of throwing.
                WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().singleOrNull()?.state == WorkInfo.State.ENQUEUED
            }
        }

        // With onboarding marked as seen, the next splash has to choose between login and main
        // based only on whether a user is stored.
        SharedPreferencesTools(app).setShouldShowOnboardingAgain(false)
        val noUser = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppRun.awaitStart(noUser, LoginActivity::class.java)
        assertTrue(noUser.isFinishing)

        // Once a user is stored, the third splash must skip login and go to MainActivity.
        AppRun.signIn()
        val withUser = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppRun.awaitStart(withUser, MainActivity::class.java)
        assertTrue(withUser.isFinishing)
    }

    @Test
    fun onboardingAdvancesByItselfAndLeavesForLogin() {
        // launch follows the splash to what it opens, and on a first run that is onboarding, so
        // the cast fails if the routing changes.
        val onboarding = AppRun.launch(SplashActivity::class.java) as OnboardingActivity
        val pager = onboarding.findViewById<ViewPager>(R.id.customViewPager)
        // The indicator layout holds the pages' progress bars, and child 0 is the bar of the first
        // page.
        val bar = onboarding.findViewById<LinearLayout>(R.id.customViewPagerIndicatorLayout).getChildAt(0) as ProgressBar
        // Progress above 50 shows the page timer is running. The next wait then sees the pager
        // reach index 1 with no input.
        AppRun.waitUntil("the first bar to fill") { bar.progress > 50 }
        AppRun.waitUntil("the second page") { pager.currentItem == 1 }
        val texts = listOf(R.string.onboarding_message_title_1, R.string.onboarding_message_1, R.string.onboarding_message_title_2,
            R.string.onboarding_message_2, R.string.onboarding_message_title_3, R.string.onboarding_message_3)
        // The texts are gathered from the pager's views, so all six titles and messages must be
        // present across its pages.
        assertTrue(AppRun.texts(pager).containsAll(texts.map { onboarding.getString(it) }))
        assertTrue(pager.findViewById<ImageView>(R.id.onboardingItemImageView).drawable != null)
        // A swipe stops the auto-advance (and its thread) for good.
        pager.beginFakeDrag()
        // The drag begins and ends with no movement in between.
        pager.endFakeDrag()

        // The login button sits on a page inside the pager, so it is looked up through the pager.
        pager.findViewById<View>(R.id.onboardingBtnLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        // Onboarding was seen: the next start goes to login.
        AppRun.awaitStart(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), LoginActivity::class.java)
    }

    @Test
    fun loginWithCpfOrRegistration() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val wrong = login.getString(R.string.error_wrong_login_info)
        // There are two failing pairs, a known registration with a wrong password and both fields
        // empty, and each must yield the same wrong-login message.
        for ((user, password) in listOf("F0001" to "errada", "" to "")) {
            // Moving between the fields clears the last error.
            login.type(R.id.textUsername, user)
            // Moving focus to username and then to password clears the previous round's error. The
            // wait below checks it is gone, so a stale error cannot satisfy this round's check.
            login.findViewById<View>(R.id.textUsername).requestFocus()
            login.type(R.id.textPassword, password)
            login.findViewById<View>(R.id.textPassword).requestFocus()
            AppRun.waitUntil("the error to clear") { login.errorOf(R.id.textInputUsername) == null }
            login.click(R.id.buttonSignin)
            AppRun.waitUntil("the login error for '$user'") {
                // The loading bar back at GONE marks the request as done, so the error alone is
                // not taken as the end.
                login.errorOf(R.id.textInputUsername) == wrong && login.findViewById<View>(R.id.pbLoading).visibility == View.GONE
            }
            // The password layout must carry the same message as the username layout.
            assertEquals(wrong, login.errorOf(R.id.textInputPassword))
        }

        // This login uses an 11-digit CPF instead of a registration. Success must open
        // MainActivity, finish the login screen and store a non-empty token.
        login.type(R.id.textUsername, "12345678909")
        login.type(R.id.textPassword, "senha123")
        login.click(R.id.buttonSignin)
        AppRun.awaitStart(login, MainActivity::class.java)
        assertTrue(login.isFinishing)
        assertFalse(SharedPreferencesTools(app).retrieveToken().isNullOrEmpty())
        // The stored user skips the login screen.
        AppRun.awaitStart(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), MainActivity::class.java)
    }

    @Test
    fun loginByQrCode() {
        // The camera permission is granted up front, so the scan path does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.btnSigninQrCode)
        // follow returns the activity the login just started, and the cast checks that it is the
        // QR login screen.
        val qr = AppRun.follow(login) as QrCodeLoginActivity
        // Runs one scan round. The QR screen starts the scanner for a result, and the scanner is
        // built from that same intent and handed a decoded code. The scanner's result code and
        // intent then go back to the QR screen as the camera flow would return them.
        fun scan(code: String) {
            qr.click(R.id.buttonSignin)
            val request = shadowOf(qr).nextStartedActivityForResult
            val scanner = Robolectric.buildActivity(ScannerActivity::class.java, request.intent).setup().get()
            // Result takes the text, raw bytes, points and format, and only the text and the
            // QR_CODE format are used here.
            scanner.handleResult(Result(code, null, null, BarcodeFormat.QR_CODE))
            AppRun.waitUntil("the scanner to return") { scanner.isFinishing }
            shadowOf(qr).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        }

        scan("QR-UNKNOWN")
        AppRun.waitUntil("the error card") { qr.findViewById<View>(R.id.cardViewError).visibility == View.VISIBLE }
        // The view model is fetched with the activity as owner and its own factory, so the
        // provider returns the instance the screen uses. Loading must be off once the error shows.
        assertFalse(ViewModelProvider(qr, qr.factory)[LoginViewModel::class.java].loginLive.value!!.showLoading)
        scan("QR-F0001")
        AppRun.awaitStart(qr, MainActivity::class.java)
    }

    @Test
    fun recoverPassword() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.btnRecoverPassword)
        // This is the recovery screen opened from login. With only the registration filled in, the
        // CPF field must show the wrong-credentials error.
        val blank = AppRun.follow(login) as RecoverPasswordActivity
        val wrong = blank.getString(R.string.wrong_credentials)
        blank.type(R.id.textRegisterNumber, "F0003")
        blank.click(R.id.btnNewPassword)
        AppRun.waitUntil("the blank-field error") { blank.errorOf(R.id.textInputCpf) == wrong }

        // A freshly built recovery screen runs the full flow, so the blank-field error above does
        // not carry over.
        val recover = Robolectric.buildActivity(RecoverPasswordActivity::class.java).setup().get()
        fun identify(cpf: String) {
            // The registration is typed in lower case, and the accepted run below shows this form
            // passes.
            recover.type(R.id.textRegisterNumber, "f0003")
            recover.type(R.id.textCpf, cpf)
            recover.type(R.id.textBirthdate, "30/07/1979")
            recover.click(R.id.btnNewPassword)
        }
        // A CPF one digit away from the accepted one marks all three identity fields with the same
        // error.
        identify("111.222.333-45")
        AppRun.waitUntil("the wrong-data error") {
            listOf(R.id.textInputRegisterNumber, R.id.textInputCpf, R.id.textInputBirthdate).all { recover.errorOf(it) == wrong }
        }
        identify("111.222.333-44")
        // After identification the form swaps: the new-password field shows and the CPF field is
        // hidden.
        AppRun.waitUntil("the new-password step") { recover.findViewById<View>(R.id.textInputNewPassword).isShown }
        assertFalse(recover.findViewById<View>(R.id.textInputCpf).isShown)

        // Five characters bring the minimum-length error, and the eight-character password below
        // is accepted.
        recover.type(R.id.textNewPassword, "abc12")
        recover.click(R.id.btnSend)
        AppRun.waitUntil("the length error") { recover.errorOf(R.id.textInputNewPassword) == recover.getString(R.string.min_caracteres_password_error) }
        recover.type(R.id.textNewPassword, "nova1234")
        recover.click(R.id.btnSend)
        AppRun.waitUntil("the success step") { recover.findViewById<View>(R.id.btnEnter).isShown }
        // screen collects the text on display, which must include the success message.
        assertTrue(AppRun.screen(recover).contains(recover.getString(R.string.recover_password_success)))
        recover.click(R.id.btnEnter)
        assertEquals(LoginActivity::class.java.name, shadowOf(recover).nextStartedActivity.component?.className)
        // The new password must sign in. Then setPassword sets another one, taking the CPF as
        // plain digits and the birth date as yyyy-MM-dd, unlike the punctuated CPF and dd/MM/yyyy
        // date typed in the form.
        AppRun.signIn("F0003", "nova1234")
        AppRun.setPassword("F0003", "11122233344", "1979-07-30", "roca4567")
    }
}
