package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * There is no int overload, so an int argument to a, b, c or d widens to the float version. The a
 * overloads differ only by parameter type.
 */
public abstract interface j extends IInterface
{
  public abstract void a()
    throws RemoteException;

  public abstract void a(float value)
    throws RemoteException;

  public abstract void a(float first, float second)
    throws RemoteException;

  public abstract void a(IObjectWrapper wrapper)
    throws RemoteException;

  public abstract void a(LatLng position)
    throws RemoteException;

  public abstract void a(LatLngBounds bounds)
    throws RemoteException;

  public abstract void a(boolean value)
    throws RemoteException;

  public abstract boolean a(j other)
    throws RemoteException;

  public abstract String b()
    throws RemoteException;

  public abstract void b(float value)
    throws RemoteException;

  public abstract LatLng c()
    throws RemoteException;

  public abstract void c(float value)
    throws RemoteException;

  public abstract float d()
    throws RemoteException;

  public abstract void d(float value)
    throws RemoteException;

  public abstract float e()
    throws RemoteException;

  public abstract LatLngBounds f()
    throws RemoteException;

  public abstract float g()
    throws RemoteException;

  public abstract float h()
    throws RemoteException;

  public abstract boolean i()
    throws RemoteException;

  public abstract float j()
    throws RemoteException;

  public abstract int k()
    throws RemoteException;
}
