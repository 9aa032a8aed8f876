/* Stand-in for Google Analytics v3 (an analytics service, not served by any registry): hits are logged, not sent. */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final Map<String, String> fields = new HashMap<String, String>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<String, String>(fields);
        all.putAll(hit);
        // The merged hit is only logged, where GA v3 would queue it for sending.
        Log.d("GoogleAnalytics", trackingId + ": " + all);
    }
}
