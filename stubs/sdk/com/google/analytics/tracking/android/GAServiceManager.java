/* Stand-in for Google Analytics v3 (an analytics service, not served by any registry): sends nothing. */
package com.google.analytics.tracking.android;

public class GAServiceManager {
    private static final GAServiceManager INSTANCE = new GAServiceManager();
    int dispatchPeriod = 1800;
    boolean forceLocalDispatch;

    public static GAServiceManager getInstance() {
        return INSTANCE;
    }

    public void setForceLocalDispatch() {
        forceLocalDispatch = true;
    }

    public void setLocalDispatchPeriod(int seconds) {
        // Only stored; unlike GA v3, nothing is ever dispatched.
        dispatchPeriod = seconds;
    }
}
