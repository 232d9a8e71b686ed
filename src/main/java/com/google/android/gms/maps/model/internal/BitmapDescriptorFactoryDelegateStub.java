/*
 * Receives bitmap-descriptor factory calls on the binder side and sends them to the subclass's
 * methods. Callers get an object through asInterface: the object itself when the binder is local,
 * otherwise a BitmapDescriptorFactoryDelegateProxy. The proxy writes a token and arguments under
 * codes 1 to 7. onTransact reads them in the same order, calls the matching method, and replies
 * with an empty exception header followed by the result's binder.
 */
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * No constructor calls attachInterface. So asInterface returns the object itself only after
 * attachInterface has been called on it with this descriptor. Otherwise even an object in the same
 * process is wrapped in a proxy.
 */
public abstract class BitmapDescriptorFactoryDelegateStub extends Binder
  implements IBitmapDescriptorFactoryDelegate
{
  /**
   * Returns null for a null binder. If the binder already holds an IBitmapDescriptorFactoryDelegate
   * under this descriptor, that in-process object is returned directly.
   */
  public static IBitmapDescriptorFactoryDelegate asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    // The instanceof check means that another type attached under the same descriptor also falls
    // through to the proxy.
    if ((localInterface != null) && ((localInterface instanceof IBitmapDescriptorFactoryDelegate)))
      return (IBitmapDescriptorFactoryDelegate)localInterface;
    // No local implementation: talk to the remote side through the proxy
    return new BitmapDescriptorFactoryDelegateProxy(binder);
  }

  /**
   * Each numbered code first checks the interface token, then reads its arguments in the order the
   * caller wrote them. Codes not listed go to Binder's default handling.
   */
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Each case sets result, and its binder is then written to the reply.
    IObjectWrapper result;
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    // Replies with the descriptor string alone, with no exception header, unlike the numbered
    // codes.
    case 1598968902:
      reply.writeString("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      return true;
    case 1:
      // enforceInterface throws SecurityException when the token differs, so a parcel built for
      // another interface never reaches fromResource.
      data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      result = fromResource(data.readInt());
      // The header must come before the binder, since the proxy's readException consumes it before
      // readStrongBinder.
      reply.writeNoException();
      // A null result goes back as a null binder, so the caller sees null rather than an error.
      reply.writeStrongBinder(result != null ? result.asBinder() : null);
      return true;
    case 2:
      data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      result = fromAsset(data.readString());
      reply.writeNoException();
      reply.writeStrongBinder(result != null ? result.asBinder() : null);
      return true;
    case 3:
      data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      result = fromFile(data.readString());
      reply.writeNoException();
      reply.writeStrongBinder(result != null ? result.asBinder() : null);
      return true;
    case 4:
      data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      result = defaultMarker();
      reply.writeNoException();
      reply.writeStrongBinder(result != null ? result.asBinder() : null);
      return true;
    case 5:
      data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      // A float is read here because the proxy wrote the hue with writeFloat. Any other read would
      // misparse the parcel.
      result = defaultMarkerWithHue(data.readFloat());
      reply.writeNoException();
      reply.writeStrongBinder(result != null ? result.asBinder() : null);
      return true;
    case 6:
      data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      // An int flag comes before the bitmap. Zero means the caller sent null, and no bitmap data
      // follows it.
      Bitmap bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
      // A null bitmap is passed on to fromBitmap unchanged, so implementations must accept null.
      result = fromBitmap(bitmap);
      reply.writeNoException();
      reply.writeStrongBinder(result != null ? result.asBinder() : null);
      return true;
    case 7:
      data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      result = fromPath(data.readString());
      reply.writeNoException();
      reply.writeStrongBinder(result != null ? result.asBinder() : null);
      return true;
    }
  }
}
