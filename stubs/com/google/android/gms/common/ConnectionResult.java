/*
 * Stand-in for Play services' ConnectionResult: only passed to the failure listener.
 */
package com.google.android.gms.common;

/**
 * Carries no error code, unlike Play services' ConnectionResult.
 */
public class ConnectionResult {
}
