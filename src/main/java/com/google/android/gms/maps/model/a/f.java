package com.google.android.gms.maps.model.a;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that e.a returns for a binder with no local d. Each call writes the interface token and its
 * argument in the order e.onTransact reads them, and returns the reply's binder as an h.
 */
class f implements d
{
  private final IBinder binder;

  f(IBinder binder)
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
    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    return data;
  }

  /**
   * A null reply binder gives null. A binder that holds a local h gives that object, any other one
   * an h around the binder.
   */
  private com.google.android.gms.c.h transact(int code, Parcel data)
    throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
      final IBinder result = reply.readStrongBinder();
      if (result == null)
        return null;
      IInterface local = result.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if (local instanceof com.google.android.gms.c.h)
        return (com.google.android.gms.c.h)local;
      return () -> result;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public com.google.android.gms.c.h a(int value) throws RemoteException
  {
    Parcel data = request();
    data.writeInt(value);
    return transact(1, data);
  }

  private com.google.android.gms.c.h transact(int code, String value)
    throws RemoteException
  {
    Parcel data = request();
    data.writeString(value);
    return transact(code, data);
  }

  @Override
  public com.google.android.gms.c.h a(String value) throws RemoteException
  {
    return transact(2, value);
  }

  @Override
  public com.google.android.gms.c.h b(String value) throws RemoteException
  {
    return transact(3, value);
  }

  @Override
  public com.google.android.gms.c.h a() throws RemoteException
  {
    return transact(4, request());
  }

  @Override
  public com.google.android.gms.c.h a(float value) throws RemoteException
  {
    Parcel data = request();
    data.writeFloat(value);
    return transact(5, data);
  }

  @Override
  public com.google.android.gms.c.h a(Bitmap bitmap) throws RemoteException
  {
    Parcel data = request();
    if (bitmap != null) {
      data.writeInt(1);
      bitmap.writeToParcel(data, 0);
    } else {
      data.writeInt(0);
    }
    return transact(6, data);
  }

  @Override
  public com.google.android.gms.c.h c(String value) throws RemoteException
  {
    return transact(7, value);
  }
}
