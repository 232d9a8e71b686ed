package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.c.h;
import com.google.android.gms.maps.model.a.d;
import com.google.android.gms.maps.model.a.e;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {

    static class Wrapper extends Binder implements h {
        Wrapper() {
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** A delegate that records each call and answers it with a new wrapper, or null for an argument "none". */
    static class Delegate extends e {
        final List<Object> calls = new ArrayList<Object>();
        Wrapper last;

        private h answer(Object call) {
            calls.add(call);
            last = call.toString().endsWith("none") ? null : new Wrapper();
            return last;
        }

        public h a() { return answer("a()"); }
        public h a(float value) { return answer(value); }
        public h a(int value) { return answer(value); }
        public h a(Bitmap bitmap) { return answer(bitmap == null ? "no bitmap" : bitmap.getWidth() + "x" + bitmap.getHeight()); }
        public h a(String value) { return answer("a:" + value); }
        public h b(String value) { return answer("b:" + value); }
        public h c(String value) { return answer("c:" + value); }
        public IBinder asBinder() { return this; }
    }

    @Test
    public void theLocalDelegateIsReturnedAsItIs() {
        Delegate local = new Delegate();
        local.attachInterface(local, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        assertSame(local, e.a(local));
        assertNull(e.a((IBinder) null));
    }

    @Test
    public void everyCallThroughTheProxyReachesTheDelegateAndReturnsItsResult() throws Exception {
        Delegate remote = new Delegate();
        d proxy = e.a(remote);
        assertNotSame(remote, proxy);
        assertSame(remote, proxy.asBinder());
        assertSame(proxy.a(7), remote.last);
        assertSame(proxy.a("x"), remote.last);
        assertSame(proxy.b("y"), remote.last);
        assertSame(proxy.a(), remote.last);
        assertSame(proxy.a(2.5f), remote.last);
        assertSame(proxy.a(Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888)), remote.last);
        assertSame(proxy.a((Bitmap) null), remote.last);
        assertSame(proxy.c("z"), remote.last);
        assertEquals("[7, a:x, b:y, a(), 2.5, 3x4, no bitmap, c:z]", remote.calls.toString());
        assertNull(proxy.a("none"));
    }
}
