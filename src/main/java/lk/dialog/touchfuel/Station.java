/*
 * Plain record of one station for the lists and the map. The only constructor sets every field, so
 * the field defaults are overwritten whenever a Station is built.
 */
package lk.dialog.touchfuel;

import java.util.Comparator;

/**
 * One fuel station a card may use; distanceComparator sorts nearest first. logoId is the
 * station's ss_id, which picks its logo and map marker.
 */
public class Station {

    public String id = "";
    public int logoId = -1;
    /**
     * Filled at construction. distanceComparator orders stations by this value, so it must be set
     * before a list is sorted.
     */
    public double distance = 0;
    public String name = "";
    public String address = "";
    public String telephone = "";
    public String fuelTypes = "";
    public String openingHours = "";
    public double longitude = 0;
    public double latitude = 0;

    /**
     * This is a raw Comparator, so sorting a typed list with it compiles with an unchecked
     * warning.
     */
    public static Comparator distanceComparator = new DistanceComparator();

    Station(String id, int ssId, double distance, String name, String address, String telephone,
            String fuelTypes, String openingHours, double longitude, double latitude) {
        this.id = id;
        this.logoId = ssId;
        this.distance = distance;
        this.name = name;
        this.address = address;
        this.telephone = telephone;
        this.fuelTypes = fuelTypes;
        this.openingHours = openingHours;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
