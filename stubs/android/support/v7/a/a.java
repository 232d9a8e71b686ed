/*
 * Stand-in for the support library's ActionBar (shrunk names): hands on to the framework's.
 */
package android.support.v7.a;

import android.app.ActionBar;

public class a {
    final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void c(boolean homeEnabled) {
        actionBar.setHomeButtonEnabled(homeEnabled);
    }

    public void b(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void b(int navigationMode) {
        actionBar.setNavigationMode(navigationMode);
    }

    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void a(int titleRes) {
        actionBar.setTitle(titleRes);
    }
}
