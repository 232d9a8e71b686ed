/*
 * Stand-in for the support library's ActionBarActivity (shrunk name): g() gives its action bar.
 */
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class g extends FragmentActivity {

    public a g() {
        return new a(getActionBar());
    }
}
