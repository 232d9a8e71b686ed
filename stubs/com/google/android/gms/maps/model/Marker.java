/*
 * Stand-in for the Maps Marker (shrunk names): a() is the title, b() the snippet.
 */
package com.google.android.gms.maps.model;

public class Marker {
    public final LatLng position;
    public final BitmapDescriptor icon;
    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
    }

    public String a() {
        return title;
    }

    public String b() {
        return snippet;
    }
}
