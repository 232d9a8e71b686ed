/*
 * Stand-in for the Maps GoogleMap (shrunk names): draws nothing, but keeps its markers, listeners
 * and camera, and moving the camera tells the camera listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final List<Marker> markers = new ArrayList<Marker>();
    public final UiSettings uiSettings = new UiSettings();
    public boolean myLocationEnabled;
    public h infoWindowAdapter;
    public i cameraListener;
    public j infoWindowClickListener;
    public k markerClickListener;
    public CameraPosition camera;

    public void a() {
        markers.clear();
    }

    public Marker a(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public UiSettings b() {
        return uiSettings;
    }

    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void a(h adapter) {
        infoWindowAdapter = adapter;
    }

    public void a(i listener) {
        cameraListener = listener;
    }

    public void a(j listener) {
        infoWindowClickListener = listener;
    }

    public void a(k listener) {
        markerClickListener = listener;
    }

    public void a(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
        if (cameraListener != null) {
            cameraListener.a(camera);
        }
    }
}
