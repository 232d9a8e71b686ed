/*
 * Turns the backend's sync reply into in-memory data: the user's entitlement summary, fuel cards
 * keyed by serial number, a shared map of stations keyed by id, and a fuel-type list.
 * parseResponse reads the records object in a fixed order (sync time, user, stations, cards with
 * their transactions, fuel types) and writes each public field as it goes. The fields therefore
 * hold a complete, matching set only after a true result. writeFile is a separate helper that
 * stores text in app-private storage.
 */
package lk.dialog.touchfuel;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FuelDataLoader {
    final App app;
    /**
     * Station objects keyed by station id; one instance is shared by every card that lists that
     * id.
     */
    public HashMap stations;
    public HashMap<String, FuelCard> cards;
    /**
     * Fuel type names, with "Any" at index 0 after a successful parse.
     */
    public ArrayList fuelTypes;
    public UserSummary user;
    public String supportPhone;
    public String helpUrl;

    /**
     * The support phone and help link start with fixed defaults; nothing in this class changes
     * them.
     */
    FuelDataLoader(App app) {
        this.app = app;
        this.supportPhone = "+94000000000";
        this.helpUrl = "https://fuel-portal.example/help/android";
    }

    /**
     * Replaces the named file in app-private storage with the data. The writer is closed by
     * try-with-resources, and an IOException is only logged, so the caller gets no signal of
     * failure.
     */
    void writeFile(String fileName, String data) {
        try (OutputStreamWriter os = new OutputStreamWriter(app.openFileOutput(fileName, app.MODE_PRIVATE))) {
            os.write(data);
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Returns true only when the status is "success" and every required key parses; any other
     * exception is logged and gives false. Fields assigned before the failing step keep their new
     * values.
     */
    public boolean parseResponse(String data) {
        try {
            // The flag is raised for the whole parse and lowered in the finally block, including
            // on the early false return.
            app.calculatingDistances = true;
            JSONObject jsonResponse = new JSONObject(data);
            if (!jsonResponse.getString("status").equals("success")) {
                return false;
            }

            JSONObject records = jsonResponse.getJSONObject("records");

            // A missing lastSyncTime key leaves the previous session time in place instead of
            // failing the parse.
            try {
                this.app.session.lastSyncTime = app.dateFormat.parse(records.getString("lastSyncTime"));
            } catch (JSONException e) {

            }

            // The user record sits under key "0" of the user object.
            JSONObject userDetails = records.getJSONObject("user").getJSONObject("0");

            String name = userDetails.getString("name");
            String corporate = userDetails.getString("corporate");
            String vehicles = userDetails.getString("vehicles");
            String type = userDetails.getString("type");
            String eligible;
            String utilized;
            DecimalFormat df = new DecimalFormat("0.00");

            // Rupee amounts are reformatted to two decimals; other units keep the server's
            // strings, and only their balance is shown with three decimals. Example: "1500" and
            // "250.5" in rupees give "1500.00", "250.50" and a balance of "1249.50"; in another
            // unit, "20" and "7.5" stay as sent and the balance is "12.500".
            if (type.equals("rs") || type.equals("Rs")) {
                type = "Rs";
                eligible = df.format(Double.valueOf(userDetails.getString("eligible")));
                utilized = df.format(Double.valueOf(userDetails.getString("utilized")));
            } else {
                df = new DecimalFormat("0.000");
                eligible = userDetails.getString("eligible");
                utilized = userDetails.getString("utilized");
            }

            String balance = df.format(Double.valueOf(eligible) - Double.valueOf(utilized));

            this.user = new UserSummary(name, corporate, vehicles, eligible, utilized, balance, type);

            JSONObject stationJsonList;
            JSONObject stationJson;

            // Without a stations object, parsing continues and every card gets an empty station
            // list.
            try {
                stationJsonList = records.getJSONObject("stations");
            } catch (JSONException e) {
                stationJsonList = null;
                Log.d(app.TAG, "no stations found");
            }

            JSONArray cards = records.getJSONArray("cards");

            // The station map is rebuilt on every parse, while the card map is only replaced when
            // at least one card is listed.
            this.stations = new HashMap();

            if (cards.length() > 0) {
                this.cards = new HashMap<String, FuelCard>();

                for (Integer j = 0; j < cards.length(); j++) {

                    JSONObject cardJson = cards.getJSONObject(j);
                    String serialNo = cardJson.getString("serial");

                    // The formatter is reset for each card because the previous card may have left
                    // the three-decimal one in place.
                    df = new DecimalFormat("0.00");

                    // type already holds the user's normalized unit here, so every card uses the
                    // same unit as the user summary.
                    if (type.equals("rs") || type.equals("Rs")) {
                        //Rs
                        type = "Rs";

                        eligible = df.format(Double.valueOf(cardJson.getString("eligible")));
                        utilized = df.format(Double.valueOf(cardJson.getString("utilized")));
                    } else {
                        df = new DecimalFormat("0.000");
                        eligible = cardJson.getString("eligible");
                        utilized = cardJson.getString("utilized");
                    }

                    balance = df.format(Double.valueOf(eligible) - Double.valueOf(utilized));

                    String allowedStations = cardJson.getString("stns");

                    // For example, stns "12,15" yields the ids "12" and "15", and each is looked
                    // up as a key of the stations object.
                    String[] allowedStationsArray = allowedStations.split(",");
                    ArrayList<Station> allowedStationsList = new ArrayList<Station>();

                    // Each listed station id is resolved, a single id with no comma included.
                    if (allowedStationsArray.length > 0 && stationJsonList!=null) {

                        //parse station details
                        for (int k = 0; k < allowedStationsArray.length; k++) {

                            if(stationJsonList.has(allowedStationsArray[k])) {
                                // Each station key maps to an array whose first element is used;
                                // that element's id must match the key, or the station is ignored.
                                stationJson = stationJsonList.getJSONArray(allowedStationsArray[k]).getJSONObject(0);
                                String stationID = stationJson.getString("id");

                                if (stationID.equals(allowedStationsArray[k])) {
                                    //parse a single station
                                    int ssId = stationJson.getInt("ss_id");
                                    String fuelTypes = stationJson.getString("fuelTypes");
                                    String latitude = stationJson.getString("lat");
                                    String longitude = stationJson.getString("lon");
                                    // Whitespace is stripped before the coordinate checks; an
                                    // empty value becomes "0.0", which the check below then
                                    // rejects.
                                    latitude = latitude.replaceAll("\\s+", "");
                                    longitude = longitude.replaceAll("\\s+", "");

                                    if (latitude.equals("")) {
                                        latitude = "0.0";
                                    }

                                    if (longitude.equals("")) {
                                        longitude = "0.0";
                                    }

                                    double distanceFromStart = 0.00;

                                    // A missing or non-numeric dis keeps the distance at zero.
                                    try {
                                        distanceFromStart = stationJson.getDouble("dis");
                                    } catch (Exception ex) {
                                    }

                                    // stations without coordinates are skipped
                                    if ((!latitude.equals("0.0")) && (!longitude.equals("0.0"))) {

                                        // Only the first card that lists a station creates it;
                                        // later cards reuse the stored instance.
                                        if (!this.stations.containsKey(stationID)) {
                                            Station station = new Station(
                                                    stationID,
                                                    ssId,
                                                    distanceFromStart,
                                                    stationJson.getString("name"),
                                                    stationJson.getString("address"),
                                                    stationJson.getString("telephone"),
                                                    fuelTypes,
                                                    stationJson.getString("opening_hours"),
                                                    Double.valueOf(longitude),
                                                    Double.valueOf(latitude)
                                            );
                                            this.stations.put(stationID, station);
                                        }

                                        // The list receives the map's instance, so the same
                                        // Station object can appear under several cards.
                                        allowedStationsList.add((Station) this.stations.get(allowedStationsArray[k]));
                                    }
                                }
                            }
                        }
                    }

                    // Transactions are keyed by id, so a repeated id keeps only the last entry; a
                    // missing array is logged and leaves the map empty.
                    HashMap<String, Transaction> transactions = new HashMap<String,Transaction>();
                    try {
                        JSONArray successfulTrans = cardJson.getJSONArray("transactions");

                        if((successfulTrans!=null) && (successfulTrans.length()>0)) {
                            for(int l=0;l<successfulTrans.length();l++) {
                                JSONObject tran = (JSONObject) successfulTrans.getJSONObject(l);
                                transactions.put(tran.getString("id"), new Transaction(
                                        tran.getString("id"),
                                        Double.valueOf(tran.getString("liters")),
                                        Double.valueOf(tran.getString("rupees")),
                                        tran.getString("fuelType"),
                                        Integer.valueOf(tran.getString("status")),
                                        tran.getString("time"),
                                        tran.getString("station"),
                                        "Success"
                                ));
                            }
                        }
                    } catch (JSONException ex) {
                        Log.e(app.TAG, "no transactions" + ex.toString());
                    }

                    Transaction ft = null;
                    try {
                        // Only the first failed entry is kept, labelled with its own description;
                        // when it is absent, the card's failed transaction stays null.
                        JSONArray failedTrans = cardJson.getJSONArray("failed_last_transaction");
                        if((failedTrans!=null) && (failedTrans.length()>0)) {
                            JSONObject tran = (JSONObject) failedTrans.getJSONObject(0);
                            ft = new Transaction(
                                    tran.getString("id"),
                                    Double.valueOf(tran.getString("liters")),
                                    Double.valueOf(tran.getString("rupees")),
                                    tran.getString("fuelType"),
                                    Integer.valueOf(tran.getString("status")),
                                    tran.getString("time"),
                                    tran.getString("station"),
                                    tran.getString("description")
                            );
                        }
                    } catch (JSONException ex) {
                        Log.e(app.TAG, "no failed transactions");
                    }

                    FuelCard ct = new FuelCard(serialNo, eligible, utilized, balance, type, allowedStationsList,
                            transactions, ft);
                    this.cards.put(serialNo, ct);

                }
            }

            // Only the first fuelTypes element is read. Its comma-separated names get "Any"
            // prepended, so "Petrol,Diesel" becomes Any, Petrol, Diesel.
            JSONObject fuelTypesJson = records.getJSONArray("fuelTypes").getJSONObject(0);
            String[] fuelTypesArray = fuelTypesJson.getString("names").split(",");
            this.fuelTypes = new ArrayList<String>(Arrays.asList(fuelTypesArray));
            this.fuelTypes.add(0, "Any");

            return true;
        } catch (Exception e) {
            Log.d(app.TAG, "JSON parse error " + e.toString());
        }finally {
            app.calculatingDistances = false;
        }
        return false;
    }
}
