/*
 * Checks the Map section (drawer index 3): a marker for each station of the current card, the
 * camera position with and without a location fix, marker icons rescaled in steps as the zoom
 * changes, the info window and its tap opening the station, and the messages shown when there is
 * no location or no card.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

public class MapTest extends AppTestBase {

    /**
     * Returns the map held by the section's MapView; the tests read its markers, camera and
     * listeners directly.
     */
    private static GoogleMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.fragment_map_map)).getMap();
    }

    /**
     * Finds a marker by its title. A missing one fails with the title as the message, so the
     * failure names the station.
     */
    private static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.markers) {
            if (marker.getTitle().equals(title)) {
                return marker;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void theMapMarksTheCardsStationsAndAnInfoWindowTapOpensOne() throws Exception {
        MainActivity main = startMain(DID, PIN);
        // The fix is delivered before the section opens, so the map starts centred on it.
        fix(StationsTest.BORELLA_LAT, StationsTest.BORELLA_LON);
        openSection(main, 3);
        GoogleMap map = map(main);
        assertEquals(4, map.markers.size());
        assertEquals("4 Stations", text(main, R.id.fragment_stations_textViewNav));
        // With a fix the camera uses zoom 14 and centres on that location.
        assertEquals(14f, map.camera.zoom, 0f);
        assertEquals(StationsTest.BORELLA_LAT, map.camera.target.latitude, 1e-9);
        Marker borella = marker(map, "Borella Auto Gas");
        // Marker snippets show the distance with one decimal, unlike the two decimals of the
        // stations list.
        assertEquals("0.0 km", borella.getSnippet());
        // Each marker's icon is checked by the colour of its pixel at (30, 30). The Nugegoda
        // station gets no custom icon at all.
        assertEquals(0xFFE53935, borella.icon.bitmap.getPixel(30, 30));
        assertEquals(0xFFFDD835, marker(map, "Kollupitiya Filling Station").icon.bitmap.getPixel(30, 30));
        assertEquals(0xFF283593, marker(map, "Dehiwala Fuel Centre").icon.bitmap.getPixel(30, 30));
        assertNull(marker(map, "Nugegoda Service Station").icon);

        // The info window adapter fills the marker_default layout with the marker's title and
        // snippet.
        View window = map.infoWindowAdapter.getInfoContents(borella);
        assertEquals("Borella Auto Gas", ((TextView) window.findViewById(R.id.marker_default_title)).getText().toString());
        assertEquals("0.0 km", ((TextView) window.findViewById(R.id.marker_default_detail)).getText().toString());

        // Tapping the info window selects the matching station (id 102 here) and opens
        // StationFragment.
        map.infoWindowClickListener.onInfoWindowClick(borella);
        waitFor(() -> main.currentFragment instanceof StationFragment && main.currentFragment.isResumed());
        assertSame(app.stationStore.stations.get("102"), app.session.selectedStation);
    }

    @Test
    public void markersAreRescaledInStepsAsTheZoomChanges() throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 3);
        GoogleMap map = map(main);
        // Without a fix the camera opens at zoom 12 on a fixed centre latitude.
        assertEquals(12f, map.camera.zoom, 0f);
        assertEquals(6.909295, map.camera.target.latitude, 1e-9);
        // Icon width does not follow zoom linearly: 10.9 and 11.2 both give 42 and 11.9 gives 48.
        // After each move the markers are rebuilt, and their count stays 4.
        float[] zooms = {4f, 8f, 10.9f, 11.2f, 12.5f, 11.9f};
        int[] widths = {12, 30, 42, 42, 60, 48};
        for (int i = 0; i < zooms.length; i++) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.camera.target, zooms[i]));
            assertEquals(4, map.markers.size());
            assertEquals(widths[i], marker(map, "Borella Auto Gas").icon.bitmap.getWidth());
        }
        // At zoom 0 every marker is removed.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.camera.target, 0f));
        assertEquals(0, map.markers.size());
    }

    @Test
    public void withoutALocationTheMapAsksForLocationServices() throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 3);
        TextView message = (TextView) main.findViewById(R.id.fragment_map_txtMsgMain);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Please check location services.", message.getText().toString());
    }

    @Test
    public void aCardNoLongerHeldLeavesNoMarkers() throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 3);
        syncWithoutTheCard(main);
        // After a sync without the card, no markers remain and the message says the card has no
        // stations.
        assertEquals(0, map(main).markers.size());
        assertEquals("No Stations for the card", text(main, R.id.fragment_map_txtMsgMain));
    }
}
