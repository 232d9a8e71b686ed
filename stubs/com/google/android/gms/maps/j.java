/*
 * Stand-in for the Maps OnInfoWindowClickListener (shrunk name).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface j {
    void a(Marker marker);
}
