/*
 * Exercises the bitmap-descriptor binder classes inside one process. Delegate extends the stub and
 * records every call. asInterface gives back the object itself when its interface is attached.
 * Otherwise it gives a proxy whose calls pass through Binder.transact into onTransact and back.
 * Each Wrapper the delegate answers with attaches itself as an IObjectWrapper. The proxy's
 * queryLocalInterface therefore finds it, so the proxy returns the very object the delegate
 * produced.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.internal.BitmapDescriptorFactoryDelegateStub;
import com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {

    static class Wrapper extends Binder implements IObjectWrapper {
        Wrapper() {
            // Attaching makes queryLocalInterface return this object, which is why assertSame
            // holds for proxy results.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** A delegate that records each call and answers it with a new wrapper, or null for an argument "none". */
    static class Delegate extends BitmapDescriptorFactoryDelegateStub {
        final List<Object> calls = new ArrayList<Object>();
        Wrapper last;

        private IObjectWrapper answer(Object call) {
            calls.add(call);
            // A call whose text ends in "none" answers null, which tests the null-binder path. For
            // example, fromAsset("none") records "asset:none".
            last = call.toString().endsWith("none") ? null : new Wrapper();
            return last;
        }

        public IObjectWrapper defaultMarker() { return answer("default"); }
        public IObjectWrapper defaultMarkerWithHue(float value) { return answer(value); }
        public IObjectWrapper fromResource(int value) { return answer(value); }
        public IObjectWrapper fromBitmap(Bitmap bitmap) { return answer(bitmap == null ? "no bitmap" : bitmap.getWidth() + "x" + bitmap.getHeight()); }
        public IObjectWrapper fromAsset(String value) { return answer("asset:" + value); }
        public IObjectWrapper fromFile(String value) { return answer("file:" + value); }
        public IObjectWrapper fromPath(String value) { return answer("path:" + value); }
        public IBinder asBinder() { return this; }
    }

    @Test
    public void theLocalDelegateIsReturnedAsItIs() {
        Delegate local = new Delegate();
        // Without this call, asInterface would wrap even this local object in a proxy.
        local.attachInterface(local, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        assertSame(local, BitmapDescriptorFactoryDelegateStub.asInterface(local));
        assertNull(BitmapDescriptorFactoryDelegateStub.asInterface(null));
    }

    @Test
    public void everyCallThroughTheProxyReachesTheDelegateAndReturnsItsResult() throws Exception {
        Delegate remote = new Delegate();
        IBitmapDescriptorFactoryDelegate proxy = BitmapDescriptorFactoryDelegateStub.asInterface(remote);
        assertNotSame(remote, proxy);
        assertSame(remote, proxy.asBinder());
        assertSame(proxy.fromResource(7), remote.last);
        assertSame(proxy.fromAsset("x"), remote.last);
        assertSame(proxy.fromFile("y"), remote.last);
        assertSame(proxy.defaultMarker(), remote.last);
        assertSame(proxy.defaultMarkerWithHue(2.5f), remote.last);
        assertSame(proxy.fromBitmap(Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888)), remote.last);
        // A null bitmap crosses as the zero flag and reaches the delegate as null, recorded as "no
        // bitmap".
        assertSame(proxy.fromBitmap(null), remote.last);
        assertSame(proxy.fromPath("z"), remote.last);
        // The record shows each argument arrived intact after parcelling, for example the float
        // 2.5 and the bitmap's 3x4 size.
        assertEquals("[7, asset:x, file:y, default, 2.5, 3x4, no bitmap, path:z]", remote.calls.toString());
        assertNull(proxy.fromAsset("none"));
    }
}
