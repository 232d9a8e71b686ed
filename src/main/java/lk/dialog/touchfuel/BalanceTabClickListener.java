package lk.dialog.touchfuel;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Opens the card list over the balance view. One CardsFragment is kept on the activity as
 * cardsFragment and reused.
 */
class BalanceTabClickListener implements View.OnClickListener {

	final BalanceFragment balanceFragment;

	BalanceTabClickListener(BalanceFragment balanceFragment) {
		this.balanceFragment = balanceFragment;
	}

	@Override
	public void onClick(View view) {
		try {

			if (balanceFragment.mainActivity.cardsFragment == null) {
				balanceFragment.mainActivity.cardsFragment = new CardsFragment();
			}

			balanceFragment.mainActivity.currentFragment = balanceFragment.mainActivity.cardsFragment;

			FragmentTransaction transaction = balanceFragment.mainActivity.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, balanceFragment.mainActivity.cardsFragment);
			// Added to the back stack so the back key returns to the balance view.
			transaction.addToBackStack(null).commit();
		} catch (Exception e) {
		}
	}

}
