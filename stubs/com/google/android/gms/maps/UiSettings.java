/*
 * Stand-in for the Maps UiSettings (shrunk names): the map draws no controls, so the switches
 * change nothing.
 */
package com.google.android.gms.maps;

public class UiSettings {

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }

    public void e(boolean enabled) {
    }
}
