/*
 * Checks that the Info section (drawer index 4) shows the support number, that tapping it starts
 * an ACTION_VIEW intent for a tel: URI, and that online help starts an ACTION_VIEW intent for the
 * help page.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class InfoTest extends AppTestBase {

    @Test
    public void theSupportNumberOpensTheDiallerAndOnlineHelpTheBrowser() throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 4);
        assertEquals("+94000000000", text(main, R.id.fragment_info_tel));
        main.findViewById(R.id.fragment_info_support_tel).performClick();
        // getNextStartedActivity takes intents off the queue in the order they were started, so
        // the second call returns the help intent.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // The expected URI keeps a space after "tel:", exactly as the app builds it.
        assertEquals("tel: +94000000000", dial.getDataString());
        main.findViewById(R.id.fragment_info_online_help).performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://fuel-portal.example/help/android", help.getDataString());
    }
}
