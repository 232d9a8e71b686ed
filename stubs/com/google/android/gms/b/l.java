/*
 * Stand-in for the analytics Tracker (shrunk name): keeps the screen name and logs each hit
 * instead of sending it.
 */
package com.google.android.gms.b;

import android.util.Log;

import java.util.Map;

public class l {
    static final String TAG = "Analytics";
    private String screenName;

    public void a(String screenName) {
        this.screenName = screenName;
        Log.i(TAG, "screen: " + screenName);
    }

    public void a(Map<String, String> hit) {
        Log.i(TAG, "hit on " + screenName + ": " + hit);
    }
}
