/*
 * Process-wide logger that writes each message both to Android logcat and to the Firebase
 * Crashlytics breadcrumb log, and forwards exceptions and the user id to Crashlytics.
 */
package com.calnorex.mobile.app.log;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CalnoRexLogger {

    public static final CalnoRexLogger INSTANCE = new CalnoRexLogger();

    /**
     * Field initializers run before this body, so the null initializer below is overwritten here.
     */
    private CalnoRexLogger() {
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    private FirebaseCrashlytics crashlytics = null;

    public void setUserIdentifier(String uid) {
        crashlytics.setUserId(uid);
    }

    public void logInfo(String tag, String message) {
        Log.i(tag, message);
        // The prefix text is the literal "TAG", not the tag argument.
        crashlytics.log("I/TAG: " + message);
    }

    public void logDebug(String tag, String message) {
        Log.d(tag, message);
        crashlytics.log("D/TAG: " + message);
    }

    public void logException(Throwable throwable) {
        // Prints to standard error, then records the throwable as a non-fatal Crashlytics report.
        throwable.printStackTrace();
        crashlytics.recordException(throwable);
    }
}
