/*
 * Stand-in for the Maps Marker: its position, icon, title and snippet.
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

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
