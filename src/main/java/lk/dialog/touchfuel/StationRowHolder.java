/*
 * Caches one list row's child views so StationAdapter can rebind a recycled row without looking
 * them up again.
 */
package lk.dialog.touchfuel;

import android.widget.ImageView;
import android.widget.TextView;

class StationRowHolder {
public TextView nameView;
public TextView addressView;
public TextView distanceView;
public ImageView logoView;


	final StationAdapter owner;

	StationRowHolder(StationAdapter owner) {
		this.owner = owner;
	}
}
