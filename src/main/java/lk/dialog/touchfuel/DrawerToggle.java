/*
 * Drawer toggle that refreshes the hosting activity's options menu when the drawer opens or
 * closes. On the first open it also records that the user has seen the drawer.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle{
  final NavigationDrawerFragment drawerFragment;

    DrawerToggle(NavigationDrawerFragment f, Activity activity, DrawerLayout drawerLayout, int ic_drawer, int openRes, int closeRes){
        super(activity, drawerLayout, ic_drawer, openRes, closeRes);
        drawerFragment = f;
    }

    @Override
    public void onDrawerOpened(View view){
        super.onDrawerOpened(view);

        // Drawer callbacks can arrive while the fragment is detached, and getActivity below needs
        // an attached fragment, so the method returns early.
        if (!drawerFragment.isAdded()) {
            return;
        }

        // The first open stores navigation_drawer_learned with apply, which writes in the
        // background. Later opens re-check the current row instead.
        if (!drawerFragment.userLearnedDrawer) {
            drawerFragment.userLearnedDrawer = true;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(drawerFragment.getActivity());
            sp.edit().putBoolean("navigation_drawer_learned", true).apply();
        } else if (drawerFragment.drawerListView != null){
            drawerFragment.drawerListView.setItemChecked(drawerFragment.currentPosition, true);
        }

        drawerFragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View view){
        super.onDrawerClosed(view);

        if (!drawerFragment.isAdded())
            return;

        drawerFragment.getActivity().invalidateOptionsMenu();
    }
}
