/*
 * Holds the four text views of one card-list row. CardsAdapter stores it as the row's tag so that
 * reused rows skip the findViewById lookups.
 */
package lk.dialog.touchfuel;

import android.widget.TextView;

class CardViewHolder {
	public TextView didView;
	public TextView balanceView;
    public TextView eligibleView;
    public TextView utilizedView;
	final CardsAdapter adapter;

	CardViewHolder(CardsAdapter adapter) {
		this.adapter = adapter;
	}
}
