/*
 * Switches the session to the card tapped in the card list and marks that card's row as checked.
 */
package lk.dialog.touchfuel;

import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {

    final CardsFragment cardsFragment;

	CardItemClickListener(CardsFragment cardsFragment) {

		this.cardsFragment = cardsFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		FuelCard card = (FuelCard) cardsFragment.adapter.getItem(position);
        // Only when the tapped card's did differs from the session phone does the session move to
        // that card.
        if( card.did != cardsFragment.app.session.phone ) {
            cardsFragment.app.session.phone = card.did;

            // Set selected
            int selectedCard = cardsFragment.cards.indexOf(cardsFragment.app.stationStore.cards.get(cardsFragment.app.session.phone));
            // The index is looked up in cardsFragment.cards through the store's card for the new
            // phone, and it is -1 if that card is not in the list.
            cardsFragment.cardList.setItemChecked(selectedCard, true);
        }
	}

}
