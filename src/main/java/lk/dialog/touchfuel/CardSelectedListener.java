/*
 * Handles a selection in the navigation drawer's card list. When the drawer layout exists, the
 * screen also leaves the station view, closes the drawer and refreshes the current fragment for
 * the chosen card.
 */
package lk.dialog.touchfuel;

import android.view.View;
import android.widget.AdapterView;

class CardSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

    final NavigationDrawerFragment drawerFragment;

    CardSelectedListener(NavigationDrawerFragment f)  {
        drawerFragment = f;
    }

    /**
     * The chosen item's text becomes session.phone, which picks the card whose stations are shown.
     */
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        drawerFragment.app.session.phone = parent.getItemAtPosition(position).toString();

        // With no drawer layout only the phone changes. currentFragment must implement
        // StationUpdateListener, or the cast fails.
        if (drawerFragment.drawerLayout != null) {
            MainActivity mainActivity = (MainActivity)drawerFragment.getActivity();
            // When the station screen is current, popping the back stack leaves it before the
            // drawer closes.
            if (mainActivity.currentFragment == mainActivity.stationFragment) {
                mainActivity.getSupportFragmentManager().popBackStack();
            }
            drawerFragment.drawerLayout.closeDrawer(drawerFragment.fragmentContainerView);
            ((StationUpdateListener)mainActivity.currentFragment).refresh();
        }
    }

    /**
     * Nothing changes here, so session.phone keeps the last chosen card.
     */
    public void onNothingSelected(AdapterView adapterview) {
    }
}
