/*
 * Stand-in for the Maps LatLngBounds: only named as a type.
 */
package com.google.android.gms.maps.model;

public class LatLngBounds {
}
