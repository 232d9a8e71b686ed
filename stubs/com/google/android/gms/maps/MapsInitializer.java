/*
 * Stand-in for the Maps MapsInitializer (shrunk name): there is nothing to initialize.
 */
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    public static int a(Context context) {
        return 0;
    }
}
