/*
 * Orders Transaction objects newest first: compareDate returns 1 when the first date is earlier,
 * -1 when it is later and 0 when equal, and compare casts both arguments and delegates to it.
 */
package lk.dialog.touchfuel;

import java.util.Comparator;

final class DateComparator implements Comparator {

	public int compareDate(Transaction trans1, Transaction trans2) {

		int result = 0;

		if (trans1.date.before(trans2.date)) {
			result = 1;
		} else if (trans1.date.after(trans2.date)) {
			result = -1; 
		}

		return result;

	}

	@Override
	public int compare(Object obj1, Object obj2) {       
		return compareDate((Transaction) obj1, (Transaction) obj2);
	}
}
