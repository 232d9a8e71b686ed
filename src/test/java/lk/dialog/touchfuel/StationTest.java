/*
 * Checks the single-station screen that is reached from the stations list. It covers the text
 * fields, the action bar title and the map marker, whose snippet and click handlers depend on
 * whether Google Maps is installed and whether a location fix exists. openStation signs in, opens
 * section 2, clicks the named row and waits for StationFragment to be current and resumed. map
 * takes the GoogleMap from the MapView so the tests can read its markers, camera and listener
 * fields directly. installMaps registers the maps package with the shadow package manager before a
 * station is opened.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StationTest extends AppTestBase {

    private MainActivity openStation(String name) throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 2);
        ListView list = (ListView) main.findViewById(R.id.fragment_stations_list_of_stations);
        // The loop has no break, so every row with the given name gets clicked.
        for (int i = 0; i < list.getCount(); i++) {
            if (((Station) list.getItemAtPosition(i)).name.equals(name)) {
                // getChildAt(i) matches position i only while the list shows every row from the
                // top.
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The fragment swap happens after the click returns, so the test polls until
        // StationFragment is in place and resumed before reading its views.
        waitFor(() -> main.currentFragment instanceof StationFragment && main.currentFragment.isResumed());
        return main;
    }

    private static GoogleMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.fragment_station_map)).getMap();
    }

    private void installMaps() {
        // A bare PackageInfo whose ApplicationInfo carries the same package name is enough for the
        // shadow package manager to list the package.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new android.content.pm.ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        shadowOf(app.getPackageManager()).installPackage(maps);
    }

    @Test
    public void theDetailShowsTheStationAndItsMarkerOffersNavigationInMaps() throws Exception {
        installMaps();
        fix(StationsTest.BORELLA_LAT, StationsTest.BORELLA_LON);
        MainActivity main = openStation("Kollupitiya Filling Station");
        assertEquals("Kollupitiya Filling Station", text(main, R.id.fragment_station_textViewName));
        assertEquals("12 Galle Road, Colombo 3", text(main, R.id.fragment_station_textViewAddress));
        // The expected text is built from the selected station's own distance plus " Km", so the
        // test doesn't depend on the exact figure.
        assertEquals(app.session.selectedStation.distance + " Km", text(main, R.id.fragment_station_textViewDistance));
        assertEquals("Open: 24 hours", text(main, R.id.fragment_station_textViewOpeningHours));
        assertEquals("+94112000101", text(main, R.id.fragment_station_textViewTelephone));
        assertEquals("Petrol,Diesel", text(main, R.id.fragment_station_textViewFuelTypesVal));
        assertEquals("Station", main.getActionBar().getTitle().toString());

        GoogleMap map = map(main);
        Marker marker = map.markers.get(0);
        assertEquals("Click to Navigate", marker.getSnippet());
        assertEquals(R.drawable.ic_navigation, marker.icon.resourceId);
        // The zero delta makes the zoom an exact match for 16.
        assertEquals(16f, map.camera.zoom, 0f);
        // The listener must report the click as handled and open an AlertDialog; that dialog's
        // positive button starts navigation.
        assertTrue(map.markerClickListener.onMarkerClick(marker));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("com.google.android.apps.maps", navigation.getComponent().getPackageName());
        // The source address is the fixed Borella point and the destination is 6.911,79.8497, in
        // driving mode, opened in the maps package installed above.
        assertEquals("http://maps.google.com/maps?saddr=" + StationsTest.BORELLA_LAT + "," + StationsTest.BORELLA_LON
                + "&daddr=6.911,79.8497&mode=driving", navigation.getDataString());
    }

    @Test
    public void withoutALocationTheMarkerOpensLocationSettings() throws Exception {
        installMaps();
        // No fix is set in this test, so the station has no distance. Opening hours and distance
        // are both hidden, and the location-services message is shown.
        MainActivity main = openStation("Dehiwala Fuel Centre");
        assertEquals(View.GONE, main.findViewById(R.id.fragment_station_textViewOpeningHours).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_station_textViewDistance).getVisibility());
        assertEquals("Please check location services.", text(main, R.id.fragment_station_txtMsgMain));
        Marker marker = map(main).markers.get(0);
        assertEquals("Sorry we can't locate you. Please check location settings", marker.getSnippet());
        // Without a location, only the info window reacts, and it opens the location settings.
        assertNull(map(main).markerClickListener);
        map(main).infoWindowClickListener.onInfoWindowClick(marker);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutMapsTheMarkerSaysToInstallIt() throws Exception {
        fix(StationsTest.BORELLA_LAT, StationsTest.BORELLA_LON);
        MainActivity main = openStation("Borella Auto Gas");
        assertEquals("Please install Google Maps", map(main).markers.get(0).getSnippet());
        // Without Maps, neither listener is set, so tapping the marker or its info window does
        // nothing.
        assertNull(map(main).markerClickListener);
        assertNull(map(main).infoWindowClickListener);
        assertFalse(app.isGoogleMapsInstalled());
    }
}
