/* Stand-in for the Crashlytics SDK (a crash-reporting service, not served by any registry): logs locally. */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void log(String message) {
        // Only writes to logcat; Crashlytics also keeps the message for its crash reports.
        Log.d("Crashlytics", message);
    }
}
