/*
 * Resizes station markers to fit the camera zoom by clearing the map and redrawing through
 * MapFragment.addMarkers.
 */
package lk.dialog.touchfuel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Redraws markers at a size picked from position.zoom. lastZoom starts at -1, so the first callback
 * always redraws.
 */
class CameraZoomListener implements GoogleMap.OnCameraChangeListener {
    final MapFragment mapFragment;
    final GoogleMap map;
    private float lastZoom;
    
    CameraZoomListener(MapFragment mapFragment, GoogleMap googleMap)
    {
        this.mapFragment = mapFragment;
        this.map = googleMap;
        this.lastZoom = -1.0F;
    }

    public void onCameraChange(CameraPosition position) {
        if (position.zoom != lastZoom){
            float zoomDiff = Math.abs(lastZoom-position.zoom);
            // lastZoom is stored before the 0.4 test, so each change is measured against the
            // previous callback, not the last redraw: steps 12.0, 12.3, 12.6 each differ by 0.3
            // and none of them redraws.
            lastZoom = position.zoom;  
            if(zoomDiff > 0.4) {
                map.clear();
                // Zoom bands pick the scale: up to 5 gives 20%, up to 10 gives 50%, up to 11 gives
                // 70%, up to 12 gives 80%, above 12 gives 100%. A zoom of 0 or less matches no
                // band, so the map stays cleared.
                if (lastZoom > 0.0F && lastZoom <= 5F) {
                    mapFragment.addMarkers(map, 20);
                } else if (lastZoom > 5F && lastZoom <= 10F) {
                    mapFragment.addMarkers(map, 50);
                } else if (lastZoom > 10 && lastZoom <= 11) {
                    mapFragment.addMarkers(map, 70);
                } else if (lastZoom > 11 && lastZoom <= 12) {
                    mapFragment.addMarkers(map, 80);
                } else if (lastZoom > 12) {
                    mapFragment.addMarkers(map, 100);
                }
            }
        }
    }
}
