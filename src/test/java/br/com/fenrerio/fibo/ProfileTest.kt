/*
 * Drives the profile tab in Robolectric against AppRun's backend: showing the user and photo,
 * changing the photo, changing the password, opening About and logging out. Every test starts in
 * openProfile, which signs in and digs the ProfileFragment out of the nested fragment managers.
 * opened and showsPicture turn a started intent or a drawn bitmap into something a test can assert
 * on. changesPassword restores its user's password at its end.
 */
package br.com.fenrerio.fibo

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.fenrerio.fibo.AppRun.app
import br.com.fenrerio.fibo.AppRun.backend
import br.com.fenrerio.fibo.flow.login.ChangePasswordActivity
import br.com.fenrerio.fibo.flow.login.LoginActivity
import br.com.fenrerio.fibo.flow.profile.AboutActivity
import br.com.fenrerio.fibo.flow.profile.ProfileFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayInputStream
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
class ProfileTest {

    @Before
    fun setUp() = AppRun.start()

    /** Signs in and taps the profile tab. */
    private fun openProfile(user: String = "F0001", password: String = "senha123"): Pair<AppCompatActivity, ProfileFragment> {
        val main = AppRun.signIn(user, password)
        main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).getViewAtPosition(3).performClick()
        // The nav host's first child fragment is the home page, and the profile page is one of
        // home's own child fragments. single fails unless exactly one ProfileFragment is there.
        val home = main.supportFragmentManager.findFragmentById(R.id.host_nav_fragment)!!.childFragmentManager.fragments[0]
        val profile = home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        AppRun.waitUntil("the profile page") { profile.requireView().isShown }
        return main to profile
    }

    /**
     * The URL the view model last posted, or null before anything has been posted.
     */
    private fun ProfileFragment.image() = viewModel().decoratorLive.value?.image

    /**
     * Robolectric records started intents without launching them, so this takes the next one,
     * checks that it targets cls, and builds and sets up that activity by hand.
     */
    private fun <T : Activity> opened(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component?.className) }).setup().get()

    /** The photo shows the backend's picture [name] (a solid colour). */
    private fun ProfileFragment.showsPicture(name: String): Boolean {
        // Returns false while the image view holds no BitmapDrawable, which keeps waitUntil
        // polling.
        val shown = (requireView().findViewById<ImageView>(R.id.imgProfile).drawable as? BitmapDrawable)?.bitmap ?: return false
        val picture = backend.picture(name).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The pictures are solid colours, so the centre pixel tells which picture is shown,
        // whatever the scaling.
        return shown.getPixel(shown.width / 2, shown.height / 2) == picture.getPixel(picture.width / 2, picture.height / 2)
    }

    @Test
    fun showsNameRegistrationAndPhoto() {
        val (main, profile) = openProfile()
        AppRun.waitUntil("the user's name") { AppRun.screen(main).containsAll(listOf("Ana Souza", "F0001")) }
        // Both the URL and the drawn pixels must match; the URL alone could match before the image
        // is drawn.
        AppRun.waitUntil("the photo") { profile.image() == backend.url() + "pictures/F0001.jpg" && profile.showsPicture("F0001.jpg") }

        // Another screen takes the page's view, and its observers go with it; back, the page shows again.
        AppRun.tap(main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).getViewAtPosition(0))
        // Leaves the home page for the free services, which takes away the profile page's view.
        AppRun.tap(AppRun.schedule(main, "Colheita talhão 1").findViewById(R.id.fabFreeTasks))
        assertEquals(R.id.freeTasksFragment, AppRun.destination(main))
        // Observers bound to the view's lifecycle go with the view, so neither LiveData may still
        // have any.
        assertFalse(profile.viewModel().errorLiveData.hasObservers() || profile.viewModel().generalLiveData.hasObservers())
        main.onBackPressed()
        // A non-null profile.view means the page's view was created again.
        AppRun.waitUntil("the main page") { AppRun.destination(main) == R.id.homeFragment && profile.view != null }
        // Active observers need a started lifecycle, so this shows that the recreated view
        // subscribed again.
        assertTrue(profile.viewModel().generalLiveData.hasActiveObservers())
    }

    @Test
    fun changesPhoto() {
        val (main, profile) = openProfile("F0003", "roca4567")
        profile.requireView().findViewById<View>(R.id.btnChangePhoto).performClick()
        val chooser = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // The picked image: a content Uri whose stream is a JPEG.
        val picked = Uri.parse("content://media/external/images/media/7")
        // The app reads the picked Uri through its ContentResolver; registering the stream makes
        // that read yield real JPEG bytes.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(backend.picture("F0001.jpg")))
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picked))

        // The new URL is expected under pictures/F0003-, and its last path segment is the picture
        // name checked next.
        AppRun.waitUntil("the new photo") { profile.image()?.contains("pictures/F0003-") == true }
        AppRun.waitUntil("the new photo to show") { profile.showsPicture(profile.image()!!.substringAfterLast("/")) }
    }

    @Test
    fun changesPassword() {
        val (main, profile) = openProfile("F0002", "campo2020")
        profile.requireView().findViewById<View>(R.id.btnChangePassword).performClick()
        val change = opened(main, ChangePasswordActivity::class.java)
        // One pass through both screens: the current password and Next, then the new password
        // twice and submit.
        fun step(current: String, new: String, repeat: String) {
            change.findViewById<TextView>(R.id.textOldPassword).text = current
            change.findViewById<View>(R.id.btnNext).performClick()
            change.findViewById<TextView>(R.id.textNewPassword).text = new
            change.findViewById<TextView>(R.id.textRepeatPassword).text = repeat
            change.findViewById<View>(R.id.btnChangePassword).performClick()
        }
        fun errorOf(id: Int) = change.findViewById<TextInputLayout>(id).error?.toString()

        // A wrong current password puts its error on the first field and returns to the first
        // step, where Next shows again.
        step("errada", "nova2020", "nova2020")
        AppRun.waitUntil("the wrong-password error") {
            errorOf(R.id.textInputOldPassword) == change.getString(R.string.wrong_current_password) && change.findViewById<View>(R.id.btnNext).isShown
        }
        // Right current password but a mismatched repeat: the error sits on the repeat field.
        step("campo2020", "nova2020", "nova2021")
        AppRun.waitUntil("the mismatch error") { errorOf(R.id.textInputRepeatPassword) == change.getString(R.string.different_password) }
        // Only the repeat is corrected; the form stays on the second step, so submitting again
        // needs no Next.
        change.findViewById<TextView>(R.id.textRepeatPassword).text = "nova2020"
        change.findViewById<View>(R.id.btnChangePassword).performClick()
        AppRun.waitUntil("the success texts") { change.findViewById<View>(R.id.btnBackProfile).isShown }
        assertEquals(null, errorOf(R.id.textInputRepeatPassword))
        assertTrue(AppRun.screen(change).containsAll(listOf(R.string.change_password_success_title, R.string.change_password_success_subtitle).map { change.getString(it) }))
        assertEquals("nova2020", backend.passwordOf("F0002"))
        change.findViewById<View>(R.id.btnBackProfile).performClick()
        assertTrue(change.isFinishing)
        // Puts campo2020 back, so later tests that sign in as F0002 with it still succeed.
        AppRun.setPassword("F0002", "98765432100", "1985-11-02", "campo2020")
    }

    @Test
    fun opensAbout() {
        val (main, profile) = openProfile()
        profile.requireView().findViewById<View>(R.id.btnAbout).performClick()
        val about = opened(main, AboutActivity::class.java)
        assertTrue(AppRun.screen(about).containsAll(listOf(app.getString(R.string.app_name), app.getString(R.string.about_version, BuildConfig.VERSION_NAME))))
    }

    @Test
    fun logsOut() {
        val (main, profile) = openProfile()
        // Opened read-only straight from the database file, so the counts bypass the app's own
        // data layer.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("app_database").path, null, SQLiteDatabase.OPEN_READONLY)
        fun count(table: String) = DatabaseUtils.queryNumEntries(db, table)
        // Both schedule tabs have stored their services.
        AppRun.waitUntil("the services to be stored") { DatabaseUtils.longForQuery(db, "SELECT COUNT(DISTINCT selfAllocatable) FROM service", null) == 2L }
        profile.requireView().findViewById<View>(R.id.btnLogout).performClick()
        AppRun.awaitStart(main, LoginActivity::class.java)
        assertTrue(main.isFinishing)
        assertEquals(0L, count("user"))
        assertEquals(0L, count("service"))
    }
}
