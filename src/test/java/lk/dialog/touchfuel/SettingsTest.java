/*
 * Drives the Settings section (drawer index 5) by tapping preference rows and choosing entries in
 * their list dialogs. It then checks that the values reach the session and the sync interval of
 * the running main screen, survive a reload from preferences, and that the delay preference is
 * enabled only while auto sync is on.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.ListPreference;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTestBase {

    /**
     * Clicks the row at the given position, using the position as its id as well, then runs the
     * looper so that the preference's handlers have acted.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        idleFor(0);
    }

    /**
     * Tapping a list preference opens a dialog; the latest dialog is taken and the given entry
     * clicked.
     */
    private static void choose(ListView list, int position, int item) {
        tap(list, position);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
        idleFor(0);
    }

    @Test
    public void settingsAreStoredWhereTheSessionReadsThemAndApplied() throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 5);
        SettingsFragment settings = (SettingsFragment) main.currentFragment;
        ListView list = (ListView) settings.getView();
        // The four rows in order: auto sync, sync delay, location threshold and sync on startup.
        assertEquals(4, list.getCount());
        ListPreference delay = (ListPreference) settings.findPreference("autoSyncDelay");
        assertTrue(delay.isEnabled());
        assertEquals("50", delay.getValue());

        // The third delay entry gives 120 seconds, which the main screen applies as 120000 ms.
        choose(list, 1, 2);
        assertEquals(120, app.session.getAutoSyncDelay());
        assertEquals(120000, main.syncIntervalMs);
        choose(list, 2, 3);
        assertEquals(100, app.session.getLocationThreshold());

        // Turning auto sync off disables the delay preference; row 3 turns sync on startup off.
        tap(list, 0);
        assertFalse(delay.isEnabled());
        tap(list, 3);
        main.onBackPressed();
        waitFor(() -> main.currentFragment.isResumed());
        // Settings are reloaded from preferences after leaving, so the checks prove the values
        // were stored and not just held in memory.
        app.session.loadSettings();
        assertFalse(app.session.isAutoSync());
        assertFalse(app.session.isSyncOnStartup());
        assertEquals(120, app.session.getAutoSyncDelay());
        assertEquals(100, app.session.getLocationThreshold());

        // A newly created fragment shows the delay still disabled, and turning auto sync back on
        // enables it again.
        openSection(main, 5);
        assertFalse(((SettingsFragment) main.currentFragment).findPreference("autoSyncDelay").isEnabled());
        tap((ListView) main.currentFragment.getView(), 0);
        assertTrue(((SettingsFragment) main.currentFragment).findPreference("autoSyncDelay").isEnabled());
    }
}
