/*
 * Stand-in for the old Google Analytics tracker SDK (an analytics service, not served by any
 * registry): it keeps the hits it is given until dispatch, then logs them.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();
    private final List<String> pending = new ArrayList<String>();
    private String account;

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void start(String accountId, Context context) {
        account = accountId;
    }

    public void trackPageView(String page) {
        pending.add("pageview " + page);
    }

    public void trackEvent(String category, String action, String label, int value) {
        pending.add("event " + category + "/" + action + "/" + label + "/" + value);
    }

    public boolean dispatch() {
        // Hits are only logged and true is always returned, where the old SDK sends them.
        for (String hit : pending) Log.d("GoogleAnalytics", account + ": " + hit);
        pending.clear();
        return true;
    }

    public void stop() {
        account = null;
    }
}
