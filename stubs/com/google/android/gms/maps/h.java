/*
 * Stand-in for the Maps InfoWindowAdapter (shrunk name).
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface h {
    View a(Marker marker);

    View b(Marker marker);
}
