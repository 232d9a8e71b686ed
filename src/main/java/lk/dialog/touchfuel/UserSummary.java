/*
 * Holds the account totals shown on the Balance screen. All values are strings. unit decides
 * whether amounts read like "Rs. 17649.50" or "137.500 L".
 */
package lk.dialog.touchfuel;

/**
 * The signed-in user's totals over all cards; unit is "Rs" or the server's litre type.
 */
public class UserSummary {

    public String name;
    public String corporate;
    public String vehicles;
    public String eligible;
    public String utilized;
    public String balance;
    public String unit;

    UserSummary(String name, String corporate, String vehicles, String eligible, String utilized,
            String balance, String unit) {
        this.name = name;
        this.corporate = corporate;
        this.vehicles = vehicles;
        this.eligible = eligible;
        this.utilized = utilized;
        this.balance = balance;
        this.unit = unit;
    }
}
