/*
 * Lets tests switch connectivity on or off through Robolectric's shadow of the
 * ConnectivityManager.
 */
package lk.dialog.touchfuel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.shadows.ShadowNetworkInfo;

/** Turns the device's network on or off, as App.isNetworkConnected sees it. */
final class NetworkState {
    /**
     * When connected, installs a connected Wi-Fi NetworkInfo as the active network; when not, sets
     * the active network to null, so nothing is reported as connected.
     */
    static void set(Context context, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
