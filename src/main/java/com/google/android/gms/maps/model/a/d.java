package com.google.android.gms.maps.model.a;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface whose methods all return an h, or null. e maps transaction codes 1 to 7 onto
 * these overloads.
 */
public abstract interface d extends IInterface
{
  public abstract com.google.android.gms.c.h a()
    throws RemoteException;

  public abstract com.google.android.gms.c.h a(float value)
    throws RemoteException;

  public abstract com.google.android.gms.c.h a(int value)
    throws RemoteException;

  public abstract com.google.android.gms.c.h a(Bitmap bitmap)
    throws RemoteException;

  public abstract com.google.android.gms.c.h a(String value)
    throws RemoteException;

  public abstract com.google.android.gms.c.h b(String value)
    throws RemoteException;

  public abstract com.google.android.gms.c.h c(String value)
    throws RemoteException;
}
