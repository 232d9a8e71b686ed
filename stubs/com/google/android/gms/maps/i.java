/*
 * Stand-in for the Maps OnCameraChangeListener (shrunk name).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface i {
    void a(CameraPosition position);
}
