/*
 * Stand-in for the Maps OnMarkerClickListener (shrunk name).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface k {
    boolean a(Marker marker);
}
