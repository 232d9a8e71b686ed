/*
 * Stand-in for the analytics Tracker: keeps the screen name and logs each hit instead of sending
 * it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    static final String TAG = "Analytics";
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        Log.i(TAG, "screen: " + screenName);
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit on " + screenName + ": " + hit);
    }
}
