/*
 * Stand-in for the support library's FragmentActivity: an Activity whose fragment manager is the
 * framework's, seen through the FragmentManager stand-in.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Each call wraps the framework manager in a new object, whereas the support library
        // returns the same FragmentManager every time.
        return new FragmentManager(getFragmentManager());
    }

    /** Back pops the fragment back stack first, and leaves only when there was nothing to pop. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
