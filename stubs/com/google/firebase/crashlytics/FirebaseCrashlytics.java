// Stand-in for Firebase Crashlytics (not served here): logs messages and exceptions locally.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike Crashlytics, nothing is kept for a crash report.
     */
    public void log(String message) {
        Log.d(TAG, "log " + message);
    }

    public void recordException(Throwable throwable) {
        Log.d(TAG, "recordException " + throwable, throwable);
    }
}
