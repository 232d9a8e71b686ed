/*
 * Caches the five text views of one transaction row. TransactionsAdapter stores it as the row's
 * tag so reused rows skip findViewById.
 */
package lk.dialog.touchfuel;

import android.widget.TextView;

class TransactionViewHolder
{
    public TextView idView;
    public TextView fuelTypeView;
    public TextView detailsView;
    public TextView timeView;
    public TextView stationView;
	final TransactionsAdapter adapter;

	TransactionViewHolder(TransactionsAdapter adapter) {
		this.adapter = adapter;
	}

}
