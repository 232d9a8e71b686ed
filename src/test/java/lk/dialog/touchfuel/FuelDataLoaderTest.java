/*
 * Checks FuelDataLoader.parseResponse against hand-built JSON replies: the user's totals, per-card
 * balances, which stations are linked to cards, the fuel type list and the rejection of bad
 * replies. The helpers build one reply in which the user has eligible 100 and utilized 37.5, and
 * three stations, the second of which has a blank latitude. Each test parses into the shared
 * app.stationStore and reads its fields.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The parse rules the sync rests on. */
public class FuelDataLoaderTest extends AppTestBase {

    /**
     * Builds one "stations" member keyed by id whose value is a one-element array; lat and lon are
     * sent as strings, so a blank string can stand for a station without coordinates.
     */
    private static String station(String id, int ssId, String lat, String lon) {
        return "\"" + id + "\":[{\"id\":\"" + id + "\",\"ss_id\":" + ssId + ",\"name\":\"S" + id
                + "\",\"address\":\"A\",\"telephone\":\"T\",\"fuelTypes\":\"Petrol\",\"opening_hours\":\"\",\"lat\":\""
                + lat + "\",\"lon\":\"" + lon + "\"}]";
    }

    /**
     * type sets the user's unit; cards is spliced in raw as the body of the "cards" array, so it
     * may hold zero, one or several card objects.
     */
    private static String response(String type, String cards) {
        return "{\"status\":\"success\",\"records\":{\"user\":{\"0\":{\"name\":\"N\",\"corporate\":\"C\",\"vehicles\":\"1\","
                + "\"type\":\"" + type + "\",\"eligible\":\"100\",\"utilized\":\"37.5\"}},\"cards\":[" + cards + "],"
                + "\"stations\":{" + station("1", 2, "6.9", "79.8") + "," + station("2", 3, " ", "79.8") + ","
                + station("3", 5, "7.0", "79.9") + "},\"fuelTypes\":[{\"names\":\"Petrol,Diesel\"}]}}";
    }

    /**
     * stns is a comma-separated list of station ids; each card has eligible 20 and utilized 7.25,
     * so its balance is 12.75.
     */
    private static String card(String serial, String stations) {
        return "{\"serial\":\"" + serial + "\",\"eligible\":\"20\",\"utilized\":\"7.25\",\"stns\":\"" + stations + "\"}";
    }

    @Test
    public void rupeeAmountsTakeTwoDecimalsAndOtherUnitsKeepTheServersWithAThreeDecimalBalance() {
        FuelDataLoader store = app.stationStore;
        // A lowercase "rs" still produces the unit "Rs", and rupee amounts get two decimals: 100
        // becomes "100.00", and 100 - 37.5 becomes "62.50".
        assertTrue(store.parseResponse(response("rs", card("7711111111", "1"))));
        assertEquals("Rs", store.user.unit);
        assertEquals("100.00", store.user.eligible);
        assertEquals("62.50", store.user.balance);
        assertEquals("12.75", store.cards.get("7711111111").balance);
        // With a non-rupee type, utilized keeps the server's text "37.5" unchanged, while balances
        // are computed with three decimals: 62.500 for the user and 20 - 7.25 = 12.750 for the
        // card.
        assertTrue(store.parseResponse(response("l", card("7711111111", "1"))));
        assertEquals("37.5", store.user.utilized);
        assertEquals("62.500", store.user.balance);
        assertEquals("12.750", store.cards.get("7711111111").balance);
    }

    @Test
    public void cardsShareStationsAndSkipThoseWithoutCoordinates() {
        FuelDataLoader store = app.stationStore;
        // The first card lists stations 1, 2 and 3, but station 2 has a blank latitude and is
        // dropped, which leaves 2. The second card lists only station 3.
        assertTrue(store.parseResponse(response("Rs", card("7711111111", "1,2,3") + "," + card("7722222222", "3"))));
        assertEquals(2, store.cards.get("7711111111").stations.size());
        assertEquals(1, store.cards.get("7722222222").stations.size());
        // Both cards point to the same Station object held in store.stations, not to copies.
        assertSame(store.stations.get("3"), store.cards.get("7722222222").stations.get(0));
        // logoId is taken from the station's ss_id, which is 5 for station 3.
        assertEquals(5, store.cards.get("7722222222").stations.get(0).logoId);
        // "Any" is put in front of the names split from the comma-separated fuelTypes entry.
        assertEquals("[Any, Petrol, Diesel]", store.fuelTypes.toString());
    }

    @Test
    public void aFailedStatusOrAMissingRequiredPartFailsTheParse() {
        FuelDataLoader store = app.stationStore;
        // Four failing replies: a non-success status, "cards" renamed, "fuelTypes" renamed, and an
        // empty body.
        assertFalse(store.parseResponse("{\"status\":\"failed\"}"));
        assertFalse(store.parseResponse(response("Rs", card("7711111111", "1")).replace("\"cards\"", "\"cardz\"")));
        assertFalse(store.parseResponse(response("Rs", card("7711111111", "1")).replace("\"fuelTypes\":[", "\"fuel\":[")));
        assertFalse(store.parseResponse(""));
        // After the failed parses, the distance calculation flag must not be left set.
        assertFalse(app.calculatingDistances);
    }
}
