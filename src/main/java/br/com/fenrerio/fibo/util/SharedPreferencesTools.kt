/*
 * Keeps session values for the app: the last sync time as an ISO string, the session token and the
 * onboarding flag. The date and the token go through the Context extensions into the FIBO file.
 * The onboarding flag lives in a second file held in sharedPreferences, so clearAllSharedPref
 * wipes the first file but not the second.
 */
package br.com.fenrerio.fibo.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import java.util.Date

import javax.inject.Inject

class SharedPreferencesTools @Inject constructor(
    private val context: Application,
) {

    companion object {
        private const val PREFERENCES_NAME = "imp_shared_preferences"
        private const val SHOULD_SHOW_ONBOARDING_PARAM = "should_show_onboarding"
        private const val STEPS_SYNC_DATE = "stepSyncDate"
        private const val TOKEN = "token"
    }

    /**
     * Opened once at construction from the application context and reused by both onboarding
     * methods.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Save current date of application's refresh
     * **/
    fun storeNowDate() = context.putStringSharedPref(
        STEPS_SYNC_DATE,
        Date().toISOString()
    )

    /**
     * Get last stored date of application sync
     * **/
    fun getLastStoredDate(): Date? =
        context.getStringFromPref(STEPS_SYNC_DATE)?.let {
            // An absent key reads back as an empty string, which maps to null instead of being
            // parsed.
            if (it.isEmpty()) null else it.ISOStringToDate()
        }


    /**
     * Saves the session token
     * **/
    fun saveToken(token: String) =
        context.putStringSharedPref(TOKEN, token)

    /**
     * Retrieves the session token
     * **/
    fun retrieveToken(): String? =
        context.getStringFromPref(TOKEN)

    fun setShouldShowOnboardingAgain(shouldShow: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(SHOULD_SHOW_ONBOARDING_PARAM, shouldShow)
            apply()
        }
    }

    /**
     * Defaults to true, so onboarding keeps showing until setShouldShowOnboardingAgain(false) is
     * called.
     */
    fun shouldShowOnboarding() =
        sharedPreferences.getBoolean(SHOULD_SHOW_ONBOARDING_PARAM, true)


}
