/*
 * Starts the app under Robolectric, optionally signed in with the did and pin system properties,
 * and waits until it has settled on the login or main screen. It then prints the screen's class,
 * its title and the text of every visible view.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: the app in its host, Robolectric, against the backend stand-in.
 * With -Ddid and -Dpin it starts signed in. It prints the screen the start reaches and its texts.
 */
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        // An empty or absent did stores no credentials, so the start ends on the login screen.
        String did = System.getProperty("did", "");
        if (!did.isEmpty()) {
            storeCredentials(did, System.getProperty("pin", ""));
        }
        startApp();
        // Without credentials there is nothing to wait for; with them, the wait lasts until the
        // sync has loaded the user.
        waitFor(() -> !app.session.hasCredentials() || app.stationStore.user != null);
        idleFor(1000);
        Class<? extends Activity> type = app.session.hasCredentials() ? MainActivity.class : LoginActivity.class;
        Activity screen = follow(type);
        idleFor(1000);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first. An invisible view is skipped together with all its
     * children, and only TextViews with non-empty text are printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
