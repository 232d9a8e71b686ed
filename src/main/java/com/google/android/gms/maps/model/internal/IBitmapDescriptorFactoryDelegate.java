/*
 * Declares the seven factory calls. BitmapDescriptorFactoryDelegateStub subclasses implement them,
 * and BitmapDescriptorFactoryDelegateProxy forwards them over a binder. Callers obtain one from
 * the stub's asInterface.
 */
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface whose methods all return an IObjectWrapper, or null. The stub maps transaction
 * codes 1 to 7 onto these methods.
 */
public abstract interface IBitmapDescriptorFactoryDelegate extends IInterface
{
  public abstract IObjectWrapper defaultMarker()
    throws RemoteException;

  public abstract IObjectWrapper defaultMarkerWithHue(float hue)
    throws RemoteException;

  public abstract IObjectWrapper fromResource(int resourceId)
    throws RemoteException;

  /**
   * A null bitmap is allowed. The proxy sends a zero flag, and the stub passes null through.
   */
  public abstract IObjectWrapper fromBitmap(Bitmap bitmap)
    throws RemoteException;

  public abstract IObjectWrapper fromAsset(String assetName)
    throws RemoteException;

  public abstract IObjectWrapper fromFile(String fileName)
    throws RemoteException;

  public abstract IObjectWrapper fromPath(String path)
    throws RemoteException;
}
