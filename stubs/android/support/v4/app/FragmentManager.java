/*
 * Stand-in for the support library's FragmentManager (shrunk names): hands on to the framework's.
 */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public FragmentTransaction beginTransaction() {
        return a();
    }

    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public void c() {
        manager.popBackStack();
    }
}
