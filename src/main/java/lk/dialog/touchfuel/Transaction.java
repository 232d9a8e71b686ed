/*
 * Holds one fuel purchase and parses its date text with the pattern "yyyy-MM-dd HH:mm:ss" when
 * constructed. A date that fails to parse is logged and left null, which makes formatDate return
 * an empty string and isRecent return false. dateComparator, shared by all instances, sorts
 * transactions newest first.
 */
package lk.dialog.touchfuel;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class Transaction {

    public String description = "";
    public double litres = 0;
    public double cost = 0;
    public String stationName = "";
    public Date date = null;
    public int fuelType = -1;
    public String pumpId = "";
    public String receiptNo = "";
    private SimpleDateFormat dateFormat = null;

    public static Comparator dateComparator = new DateComparator();

    Transaction(String description, double litres, double cost,
            String stationName, int fuelType, String date, String pumpId, String receiptNo) {
        super();
        this.description = description;
        this.litres = litres;
        this.cost = cost;
        this.stationName = stationName;

        try { 
            dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            this.date = dateFormat.parse(date);
        } catch (Exception e) {
            Log.e("Transaction", "Error in Date Format");
        }

        this.fuelType = fuelType;
        this.pumpId = pumpId;
        this.receiptNo = receiptNo;
    }

    /**
     * Takes the current time minus one day and round-trips it through the pattern, which drops
     * milliseconds; returns null if parsing fails.
     */
    private Date getYesterday() {
        DateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        Date date = null;

        try {
            date = dateFormat.parse(dateFormat.format(cal.getTime()));
        } catch (Exception e) {

        }

        return date;
    }

    public String formatDate() {
        if (date == null) {
            return "";
        } else {
            return dateFormat.format(date);
        }        
    }

    /**
     * True only when the date lies strictly between one day ago and now; future dates are not
     * recent.
     */
    public boolean isRecent() {
        Date now = new Date();
        Date yesterday = getYesterday();

        if (date != null) {
            return date.after(yesterday) && date.before(now);
        } else {
            return false;
        }        
    }

    @Override
    public String toString() {
        return description;
    }
}
