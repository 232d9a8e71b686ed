/*
 * Stand-in for the Maps CameraPosition (shrunk names): a is the target, c the zoom.
 */
package com.google.android.gms.maps.model;

public class CameraPosition {
    public final LatLng a;
    public final float c;

    public CameraPosition(LatLng target, float zoom) {
        this.a = target;
        this.c = zoom;
    }
}
