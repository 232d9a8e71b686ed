package lk.dialog.touchfuel;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Opens the card list over the balance view. One CardsFragment is kept on the activity as
 * offlineFragment and reused.
 */
class BalanceTabClickListener implements View.OnClickListener {

	final BalanceFragment balanceFragment;

	BalanceTabClickListener(BalanceFragment balanceFragment) {
		this.balanceFragment = balanceFragment;
	}

	@Override
	public void onClick(View view) {
		try {

			if (balanceFragment.mainActivity.offlineFragment == null) {
				balanceFragment.mainActivity.offlineFragment = new CardsFragment();
			}

			balanceFragment.mainActivity.currentFragment = balanceFragment.mainActivity.offlineFragment;

			FragmentTransaction transaction = balanceFragment.mainActivity.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, balanceFragment.mainActivity.offlineFragment);
			// Added to the back stack so the back key returns to the balance view.
			transaction.addToBackStack(null).commit();
		} catch (Exception e) {
		}
	}

}
