/*
 * Stand-in for Google Analytics (shrunk name): hands out trackers and notes activity starts and
 * stops in the log. Nothing is sent.
 */
package com.google.android.gms.b;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class c {
    private static c instance;

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public l a(int configResId) {
        return new l();
    }

    public void a(Activity activity) {
        Log.i(l.TAG, "activity start: " + activity.getClass().getSimpleName());
    }

    public void b(Activity activity) {
        Log.i(l.TAG, "activity stop: " + activity.getClass().getSimpleName());
    }
}
