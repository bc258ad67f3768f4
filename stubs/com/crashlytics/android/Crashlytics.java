// Stand-in for Crashlytics: logged exceptions go to the log instead of a crash-reporting server.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
