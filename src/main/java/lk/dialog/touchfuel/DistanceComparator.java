/*
 * Orders Station objects by their distance field ascending, nearest first; compare casts both
 * arguments to Station and delegates to compareDistance, which returns 1, -1 or 0.
 */
package lk.dialog.touchfuel;

import java.util.Comparator;

final class DistanceComparator implements Comparator {
    public int compareDistance(Station station1, Station station2) {
        int result = 0;
        if (station1.distance > station2.distance) {
            result = 1;
        } else if (station1.distance < station2.distance) {
            result = -1;
        }
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDistance((Station) o1, (Station) o2);
    }
}
