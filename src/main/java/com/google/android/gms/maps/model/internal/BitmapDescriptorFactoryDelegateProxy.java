/*
 * Forwards bitmap-descriptor factory calls over a binder to an object in another process. Each
 * public method starts a Parcel with request(), appends its one argument and passes it to
 * transact(code, Parcel), which does the call, rethrows a remote exception and unwraps the
 * returned binder. The three String methods share transact(code, String). Codes 1 to 7 must stay
 * the same as the cases in BitmapDescriptorFactoryDelegateStub.onTransact.
 */
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Proxy that the stub's asInterface returns for a binder with no local delegate. Each call writes
 * the interface token and its argument in the order the stub's onTransact reads them, and returns
 * the reply's binder as an IObjectWrapper.
 */
class BitmapDescriptorFactoryDelegateProxy implements IBitmapDescriptorFactoryDelegate
{
  /**
   * Every transaction goes through this binder, and asBinder returns this same instance.
   */
  private final IBinder binder;

  BitmapDescriptorFactoryDelegateProxy(IBinder binder)
  {
    this.binder = binder;
  }

  @Override
  public IBinder asBinder()
  {
    return binder;
  }

  private static Parcel request()
  {
    Parcel data = Parcel.obtain();
    // The token must come first, because the stub's enforceInterface checks it before reading any
    // argument.
    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    return data;
  }

  /**
   * A null reply binder gives null. A binder that holds a local IObjectWrapper gives that
   * object, any other one an IObjectWrapper around the binder.
   */
  private IObjectWrapper transact(int code, Parcel data)
    throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      // This rethrows an exception that the remote side wrote instead of writeNoException, before
      // any result is read.
      reply.readException();
      final IBinder result = reply.readStrongBinder();
      if (result == null)
        return null;
      IInterface local = result.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if (local instanceof IObjectWrapper)
        return (IObjectWrapper)local;
      // The lambda supplies IObjectWrapper's only abstract method, so this wrapper's asBinder
      // returns the remote binder.
      return () -> result;
    } finally {
      // Both parcels are recycled on every path, exceptions included, so a caller must never touch
      // its data Parcel after transact.
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper fromResource(int value) throws RemoteException
  {
    Parcel data = request();
    data.writeInt(value);
    return transact(1, data);
  }

  private IObjectWrapper transact(int code, String value)
    throws RemoteException
  {
    Parcel data = request();
    data.writeString(value);
    return transact(code, data);
  }

  @Override
  public IObjectWrapper fromAsset(String value) throws RemoteException
  {
    return transact(2, value);
  }

  @Override
  public IObjectWrapper fromFile(String value) throws RemoteException
  {
    return transact(3, value);
  }

  @Override
  public IObjectWrapper defaultMarker() throws RemoteException
  {
    return transact(4, request());
  }

  @Override
  public IObjectWrapper defaultMarkerWithHue(float value) throws RemoteException
  {
    Parcel data = request();
    data.writeFloat(value);
    return transact(5, data);
  }

  @Override
  public IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException
  {
    Parcel data = request();
    if (bitmap != null) {
      // This int flag lets the stub tell a bitmap from null. For example, null writes 0 and
      // nothing else.
      data.writeInt(1);
      bitmap.writeToParcel(data, 0);
    } else {
      data.writeInt(0);
    }
    return transact(6, data);
  }

  @Override
  public IObjectWrapper fromPath(String value) throws RemoteException
  {
    return transact(7, value);
  }
}
