/*
 * Feeds HistoryFragment's sorted transaction list into a ListView, one row per Transaction.
 * getView inflates a row only when no recycled view is given and caches its views in a
 * TransactionViewHolder tag. It then binds the description, station name, litres and cost,
 * formatted date and pump id.
 */
package lk.dialog.touchfuel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

class TransactionsAdapter extends BaseAdapter{
	final HistoryFragment historyFragment;
   
    /**
     * The same list object HistoryFragment clears and refills, so the row count follows it after
     * notifyDataSetChanged.
     */
    private ArrayList transactions;
    private LayoutInflater inflater;

	public TransactionsAdapter(HistoryFragment historyFragment_, Context context, ArrayList transactions_) {
		super();
		historyFragment = historyFragment_;
		transactions = transactions_;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return transactions.size();
	}

	@Override
	public Object getItem(int i)
	{
		return transactions.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// Ids are just positions and change when the list is re-sorted.
		return i;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup)
	{
		TransactionViewHolder holder;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.fragment_transactions_list_row, null);

			holder = new TransactionViewHolder(this);
			holder.idView = (TextView) convertView
					.findViewById(R.id.fragment_transactions_list_row_id);
			holder.fuelTypeView = (TextView) convertView
                    .findViewById(R.id.fragment_transactions_list_row_fuel_type);
			holder.detailsView = (TextView) convertView
					.findViewById(R.id.fragment_transactions_list_row_details);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.fragment_transactions_list_row_time);
			holder.stationView = (TextView) convertView
					.findViewById(R.id.fragment_transactions_list_row_station);

			convertView.setTag(holder);
		} else {
			holder = (TransactionViewHolder) convertView.getTag();
		}

		// Bind data from transaction object
		Transaction transaction = (Transaction) transactions.get(position);
        // Both formatters are created for each row. "0.00" forces two decimals and "0.000" forces
        // three.
        DecimalFormat formatter = new DecimalFormat("0.00");
        DecimalFormat fuelFormatter = new DecimalFormat("0.000");

		holder.idView.setText(transaction.description);
		holder.fuelTypeView.setText(transaction.stationName);
        // Litres 12.5 and cost 1875 produce "12.500 L | Rs.1875.00/=".
        holder.detailsView.setText(fuelFormatter.format(transaction.litres) + " L | Rs." + formatter.format(transaction.cost)+"/=");
        holder.timeView.setText(transaction.formatDate());
        holder.stationView.setText(transaction.pumpId);

		return convertView;
	}

}
