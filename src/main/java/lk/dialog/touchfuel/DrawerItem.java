/*
 * Immutable value for the drawer list: the title and icon are set at construction and only read
 * back.
 */
package lk.dialog.touchfuel;

/**
 * One row of the navigation drawer: a section title and its icon resource.
 */
class DrawerItem {

    final NavigationDrawerFragment drawerFragment;
    private final String title;
    private final int icon;

    DrawerItem(NavigationDrawerFragment f, String title, int icon)
    {
        drawerFragment = f;
        this.title = title;
        this.icon = icon;
    }

    public String getTitle()
    {
        return title;
    }

    public int getIcon()
    {
        return icon;
    }
}
