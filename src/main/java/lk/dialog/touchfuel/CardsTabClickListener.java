/*
 * Returns from the card list to the balance screen by popping the back stack entry that
 * BalanceTabClickListener pushed. It first creates the activity's balanceFragment if it is
 * missing, so currentFragment points at a real fragment. Any exception thrown during the click is
 * caught and ignored.
 */
package lk.dialog.touchfuel;

import android.view.View;

class CardsTabClickListener implements View.OnClickListener {

	final CardsFragment cardsFragment;

	CardsTabClickListener(CardsFragment cardsFragment) {
		this.cardsFragment = cardsFragment;
	}

	@Override
	public void onClick(View view) {
		try {

			if (cardsFragment.mainActivity.balanceFragment == null) {
				cardsFragment.mainActivity.balanceFragment = new BalanceFragment();
			}
			cardsFragment.mainActivity.currentFragment = cardsFragment.mainActivity.balanceFragment;
			cardsFragment.mainActivity.getSupportFragmentManager().popBackStack();
		} catch (Exception e) {
		}
	}

}
