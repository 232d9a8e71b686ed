/*
 * Plain holder filled by its creator. Every field is public and mutable, and the constructor
 * stores the given list and map references, so they are shared with the caller rather than copied.
 */
package lk.dialog.touchfuel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One fuel card, keyed by its serial (did): its amounts, the stations it may use, its
 * transactions by id and its last failed transaction, if any.
 */
public class FuelCard {

    public String did;
    public String eligible;
    public String utilized;
    /**
     * Amounts are kept as strings. The card list shows the unit in front, for example "Rs.
     * 10649.50".
     */
    public String balance;
    public String type;
    public ArrayList<Station> stations;
    public HashMap<String, Transaction> transactions;
    public Transaction lastFailedTransaction;

    FuelCard(String did, String eligible, String utilized, String balance, String type,
            ArrayList<Station> stations, HashMap<String, Transaction> transactions,
            Transaction lastFailedTransaction) {
        this.did = did;
        this.eligible = eligible;
        this.utilized = utilized;
        this.balance = balance;
        this.type = type;
        this.stations = stations;
        this.transactions = transactions;
        this.lastFailedTransaction = lastFailedTransaction;
    }
}
