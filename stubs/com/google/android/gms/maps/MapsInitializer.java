/*
 * Stand-in for the Maps MapsInitializer: there is nothing to initialize.
 */
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    /**
     * Always returns 0, unlike Play services, which can report the services missing.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
