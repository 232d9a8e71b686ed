/*
 * Stand-in for the support library's Fragment: a framework Fragment, hosted by the framework's
 * fragment manager, so the framework calls the lifecycle methods that the app's fragments override.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
