// Stand-in for the Crashlytics crash-reporting library, which no registry serves: only the members this
// app calls. There is no reporting service here, so a reported throwable goes to the log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
