/*
 * When run, syncs the drawer fragment's toggle indicator with the drawer's current open or closed
 * state.
 */
package lk.dialog.touchfuel;

class DrawerOpenRunnable implements Runnable {

    final NavigationDrawerFragment drawerFragment;

    DrawerOpenRunnable(NavigationDrawerFragment drawerFragment)
    {
        super();
        this.drawerFragment = drawerFragment;
    }

    public void run()
    {
        drawerFragment.drawerToggle.syncState();
    }
}
