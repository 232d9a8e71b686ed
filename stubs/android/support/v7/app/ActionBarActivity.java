/*
 * Stand-in for the support library's ActionBarActivity: its support action bar is the framework's.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        // Each call gives a new wrapper, whereas the support library returns the same ActionBar
        // object every time.
        return new ActionBar(getActionBar());
    }
}
