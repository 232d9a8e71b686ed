/*
 * Declares the calls a client makes on one ground overlay that lives behind a binder. Most
 * properties come as a setter paired with a getter, and remove drops the overlay. Identity is
 * checked on the other side through equalsRemote and hashCodeRemote, not through the local Java
 * objects. Any call may throw RemoteException, so callers must handle a broken link at every call.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * There is no int overload, so an int argument to setDimension, setBearing, setZIndex or
 * setTransparency widens to the float version.
 */
public abstract interface IGroundOverlayDelegate extends IInterface
{
  public abstract void remove()
    throws RemoteException;

  /**
   * Takes a single size value. setDimensions takes width and height separately, and getWidth and
   * getHeight read sizes back.
   */
  public abstract void setDimension(float dimension)
    throws RemoteException;

  public abstract void setDimensions(float width, float height)
    throws RemoteException;

  public abstract void setImage(IObjectWrapper image)
    throws RemoteException;

  public abstract void setPosition(LatLng position)
    throws RemoteException;

  /**
   * Places the overlay by bounds instead of by a LatLng as setPosition does. getBounds reads the
   * bounds back.
   */
  public abstract void setPositionFromBounds(LatLngBounds bounds)
    throws RemoteException;

  public abstract void setVisible(boolean visible)
    throws RemoteException;

  /**
   * Takes another delegate, so the comparison is answered by the remote side rather than by
   * equality of the local objects.
   */
  public abstract boolean equalsRemote(IGroundOverlayDelegate other)
    throws RemoteException;

  public abstract String getId()
    throws RemoteException;

  public abstract void setBearing(float bearing)
    throws RemoteException;

  public abstract LatLng getPosition()
    throws RemoteException;

  public abstract void setZIndex(float zIndex)
    throws RemoteException;

  public abstract float getWidth()
    throws RemoteException;

  public abstract void setTransparency(float transparency)
    throws RemoteException;

  public abstract float getHeight()
    throws RemoteException;

  public abstract LatLngBounds getBounds()
    throws RemoteException;

  public abstract float getBearing()
    throws RemoteException;

  public abstract float getZIndex()
    throws RemoteException;

  public abstract boolean isVisible()
    throws RemoteException;

  public abstract float getTransparency()
    throws RemoteException;

  public abstract int hashCodeRemote()
    throws RemoteException;
}
