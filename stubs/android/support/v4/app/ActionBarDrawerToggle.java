/*
 * Stand-in for the support library's ActionBarDrawerToggle: the action bar's home
 * item opens and closes the drawer. It draws no indicator.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    final DrawerLayout drawerLayout;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
                                 int openDescRes, int closeDescRes) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * This does nothing here, unlike the support library, where syncState updates the drawer
     * indicator to match whether the drawer is open.
     */
    public void syncState() {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home || drawerLayout.drawer == null) {
            return false;
        }
        if (drawerLayout.isDrawerOpen(drawerLayout.drawer)) {
            drawerLayout.closeDrawer(drawerLayout.drawer);
        } else {
            drawerLayout.openDrawer(drawerLayout.drawer);
        }
        return true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
