/*
 * Feeds the list of FuelCard objects built by CardsFragment.refresh into a ListView, one row per
 * card. getView inflates a row only when no recycled view is given, caches its text views in a
 * CardViewHolder tag, and then binds the card's did and its balance, eligible and utilized
 * amounts. The unit comes from the user in app.stationStore, not from the card. The list is stored
 * as passed, not copied.
 */
package lk.dialog.touchfuel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class CardsAdapter extends BaseAdapter {
	final CardsFragment cardsFragment;

	private ArrayList cards;
	private LayoutInflater inflater;

	public CardsAdapter(CardsFragment cardsFragment_, Context context,
                           ArrayList cards_) {
		super();
		cardsFragment = cardsFragment_;
		cards = cards_;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply the positions, so they change whenever the list order changes.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is clickable, so CardItemClickListener receives taps on any position.
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		CardViewHolder holder;

		// A null convertView means a new row, which is built and tagged. Otherwise the cached
		// holder is reused and its views are overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.fragment_balance_cards_list_row, null);

			holder = new CardViewHolder(this);
			holder.didView = (TextView) convertView
					.findViewById(R.id.fragment_balance_list_row_did);
			holder.balanceView = (TextView) convertView
					.findViewById(R.id.fragment_balance_list_row_balanceVal);
            holder.eligibleView = (TextView) convertView
                    .findViewById(R.id.fragment_balance_list_row_eligibleVal);
            holder.utilizedView = (TextView) convertView
                    .findViewById(R.id.fragment_balance_list_row_utilizedVal);

			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// Bind data from card object
		FuelCard card = (FuelCard) cards.get(position);
		if( card != null ) {
			holder.didView.setText(card.did);
            // With unit "Rs", a card balance whose string form is 900 shows "Rs. 900". With unit
            // "l" it shows "900 L". Any other unit leaves the three amount views as they were.
            if (cardsFragment.app.stationStore.user.unit.equals("Rs")) {
                holder.balanceView.setText("Rs. " + card.balance);
                holder.eligibleView.setText("Rs. " + card.eligible);
                holder.utilizedView.setText("Rs. " + card.utilized);
            } else if (cardsFragment.app.stationStore.user.unit.equals("l")) {
                holder.balanceView.setText(card.balance + " L");
                holder.eligibleView.setText(card.eligible + " L");
                holder.utilizedView.setText(card.utilized + " L");
            }
		}

		return convertView;
	}

}
