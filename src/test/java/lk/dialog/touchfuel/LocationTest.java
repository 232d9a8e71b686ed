/*
 * Checks the location path from the stored threshold setting to the main screen's location
 * request. A location fix is then delivered through fix(), which should store the location in the
 * session, recompute station distances, refresh the Stations list and select the nearest station.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class LocationTest extends AppTestBase {

    @Test
    public void aFixReachesTheMainScreenWhichRecomputesDistancesAndSelectsTheNearest() throws Exception {
        // The threshold is stored as the string "50" and must arrive as the float 50 in the
        // request's smallestDisplacement.
        app.preferences.edit().putString("locationUpdateThresholdInMeters", "50").commit();
        MainActivity main = startMain(DID, PIN);
        assertEquals(50f, main.locationRequest.smallestDisplacement, 0f);
        openSection(main, 2);
        assertNull(app.session.lastLocation);
        ListView list = (ListView) main.findViewById(R.id.fragment_stations_list_of_stations);
        TextView distance = (TextView) list.getChildAt(0).findViewById(R.id.fragment_stations_list_row_dis);
        // Before any fix, no distances have been computed, so rows show 0.00 km.
        assertEquals("0.00 km", distance.getText().toString());

        fix(6.8511, 79.8659);
        assertEquals(6.8511, app.session.lastLocation.getLatitude(), 1e-9);
        assertSame(app.stationStore.stations.get("103"), app.session.selectedStation);
        Station shown = (Station) list.getItemAtPosition(0);
        // The row uses the same "%1$,.2f km" format, applied to the distance the fix computed for
        // that station.
        assertEquals(String.format("%1$,.2f km", shown.distance), ((TextView) list.getChildAt(0)
                .findViewById(R.id.fragment_stations_list_row_dis)).getText().toString());

        // Five simulated minutes pass before the second fix, which lands where station 101 is
        // (distance 0). The test expects station 103 to remain selected all the same.
        idleFor(5 * 60 * 1000);
        fix(6.9110, 79.8497);
        assertSame(app.stationStore.stations.get("103"), app.session.selectedStation);
        assertEquals(0.0, ((Station) app.stationStore.stations.get("101")).distance, 0);
    }
}
