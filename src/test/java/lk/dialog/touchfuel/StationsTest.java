/*
 * Checks the stations list on the main screen. It covers sorting by distance from a fixed Borella
 * position, filtering by the fuel-type spinner, opening a station and coming back with Back, and
 * rounding distances to two decimal places in kilometres. It also checks the location-services
 * message when there is no fix, and an empty list after a sync that no longer holds the card.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

public class StationsTest extends AppTestBase {

    /**
     * These are the coordinates of the test location fix, and StationTest uses them too. Borella
     * Auto Gas is expected at 0.00 km from this point.
     */
    static final double BORELLA_LAT = 6.9147, BORELLA_LON = 79.8778;

    @Test
    public void stationsAreListedNearestFirstFilteredByFuelAndOpenOnATapUntilBack() throws Exception {
        MainActivity main = startMain(DID, PIN);
        // The fix is set before the stations section opens, so the list is built with distances
        // already known.
        fix(BORELLA_LAT, BORELLA_LON);
        openSection(main, 2);
        ListView list = (ListView) main.findViewById(R.id.fragment_stations_list_of_stations);
        assertEquals("4 Stations", text(main, R.id.fragment_stations_textViewSummery));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_stations_txtMsgMain).getVisibility());
        // The start value is below any distance, so the first station always passes. Each later
        // station must be at least as far as the one before; equal distances are allowed.
        double last = -1;
        for (int i = 0; i < list.getCount(); i++) {
            Station station = (Station) list.getItemAtPosition(i);
            assertTrue(station.distance >= last);
            last = station.distance;
        }
        assertEquals("Borella Auto Gas", ((Station) list.getItemAtPosition(0)).name);
        assertEquals("0.00 km", ((TextView) list.getChildAt(0).findViewById(R.id.fragment_stations_list_row_dis)).getText().toString());

        Spinner fuel = (Spinner) main.findViewById(R.id.fragment_stations_fuel_types_spinner);
        assertEquals("Any", fuel.getItemAtPosition(0));
        fuel.setSelection(3);
        // A spinner reports its selection through a posted callback, so the looper is idled before
        // the summary and the list are read.
        idleFor(0);
        assertEquals("1 Stations", text(main, R.id.fragment_stations_textViewSummery));
        assertEquals("Dehiwala Fuel Centre", ((Station) list.getItemAtPosition(0)).name);

        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> main.currentFragment instanceof StationFragment && main.currentFragment.isResumed());
        assertEquals("Dehiwala Fuel Centre", app.session.selectedStation.name);

        // Back must pop the back stack and return the stations fragment to the container, not
        // finish the activity.
        main.onBackPressed();
        idleFor(0);
        assertSame(main.stationsFragment, main.getFragmentManager().findFragmentById(R.id.container));
        assertFalse(main.isFinishing());
    }

    @Test
    public void distancesAreKilometresToTwoPlaces() throws Exception {
        startMain(DID, PIN);
        Location here = fix(BORELLA_LAT, BORELLA_LON);
        Station kollupitiya = (Station) app.stationStore.stations.get("101");
        Location there = new Location("");
        there.setLatitude(kollupitiya.latitude);
        there.setLongitude(kollupitiya.longitude);
        // distanceTo gives metres. Dividing by 10, rounding, then dividing by 100 keeps kilometres
        // to two places: for example, 3456.7 m gives 345.67, which rounds to 346 and becomes 3.46.
        assertEquals(Math.round(here.distanceTo(there) / 10.0) / 100.0, kollupitiya.distance, 1e-9);
        // assertSame requires the session's selected station to be the very object stored under
        // key 102.
        assertSame(app.stationStore.stations.get("102"), app.session.selectedStation);
    }

    @Test
    public void withoutALocationTheListAsksForLocationServices() throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 2);
        TextView message = (TextView) main.findViewById(R.id.fragment_stations_txtMsgMain);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Please check location services.", message.getText().toString());
        // With no fix, tapping the message must open the system's location source settings.
        message.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aCardNoLongerHeldListsNoStations() throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 2);
        syncWithoutTheCard(main);
        assertEquals("0 Stations", text(main, R.id.fragment_stations_textViewSummery));
    }
}
