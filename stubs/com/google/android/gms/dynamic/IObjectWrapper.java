/*
 * Stand-in for Play services' object-wrapper binder interface.
 */
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
