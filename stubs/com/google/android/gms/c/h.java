/*
 * Stand-in for Play services' object-wrapper binder interface (shrunk name).
 */
package com.google.android.gms.c;

import android.os.IInterface;

public interface h extends IInterface {
}
