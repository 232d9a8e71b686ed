/*
 * Checks the main screen's navigation drawer and card selector. The drawer has six sections in
 * fixed order, each shown in the container with its title and checked item, and back returns to
 * Balance. Home toggles the drawer, and choosing a section closes it. An account with several
 * cards gets a spinner whose choice changes the session's phone and refreshes the open section,
 * while a single card is shown as plain text.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

    @Test
    public void theDrawerOpensSixSectionsAndBackReturnsToBalance() throws Exception {
        MainActivity main = startMain(DID, PIN);
        ListView items = (ListView) main.findViewById(R.id.fragment_navigation_drawer_item_list);
        assertEquals(6, items.getCount());
        String[] titles = {"Balance", "History", "Stations", "Map", "Info", "Settings"};
        Class<?>[] sections = {BalanceFragment.class, HistoryFragment.class, StationsFragment.class,
                MapFragment.class, InfoFragment.class, SettingsFragment.class};
        // For each index, the drawer label, the fragment class placed in R.id.container, the
        // action bar title and the checked row must all agree.
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], ((TextView) items.getChildAt(i).findViewById(R.id.drawer_itemName)).getText().toString());
            openSection(main, i);
            assertTrue(sections[i].isInstance(main.currentFragment));
            assertSame(main.currentFragment, main.getFragmentManager().findFragmentById(R.id.container));
            assertEquals(titles[i], main.getActionBar().getTitle().toString());
            assertTrue(items.isItemChecked(i));
        }
        // Back from any section returns to the kept balanceFragment instance, not to a new one.
        main.onBackPressed();
        waitFor(() -> main.currentFragment.isResumed());
        assertSame(main.balanceFragment, main.getFragmentManager().findFragmentById(R.id.container));
        assertEquals("Balance", main.getActionBar().getTitle().toString());
    }

    @Test
    public void theDrawerOpensFromHomeAndClosesOnASelection() throws Exception {
        MainActivity main = startMain(DID, PIN);
        View drawer = main.findViewById(R.id.navigation_drawer);
        // Whether the drawer starts open is not fixed, so the test records it, expects home to
        // toggle it and closes it again if home just opened it.
        boolean open = drawer.getVisibility() == View.VISIBLE;
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(!open, drawer.getVisibility() == View.VISIBLE);
        if (open) {
            shadowOf(main).clickMenuItem(android.R.id.home);
        }
        openSection(main, 1);
        // Choosing a section hides the drawer.
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void severalCardsGiveASelectorWhoseChoiceRefreshesTheSection() throws Exception {
        MainActivity main = startMain(DID, PIN);
        Spinner cards = (Spinner) main.findViewById(R.id.fragment_navigation_drawer_serials);
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_navigation_drawer_serial).getVisibility());
        // The signed-in account holds two cards, and the spinner starts on the signed-in DID.
        assertEquals(2, cards.getCount());
        assertEquals(DID, cards.getSelectedItem());
        openSection(main, 1);
        // Picks whichever position is not selected, so the test does not depend on the order of
        // the two cards.
        int other = cards.getSelectedItemPosition() == 0 ? 1 : 0;
        cards.setSelection(other);
        idleFor(0);
        // The choice becomes the session's phone, and the open History section reloads for it: the
        // other card has a single transaction.
        assertEquals("7712345679", app.session.phone);
        assertEquals("Last 1 transactions from 7712345679",
                text(main, R.id.fragment_history_textViewHeading));
    }

    @Test
    public void oneCardShowsItsNumber() throws Exception {
        // This DID's account holds one card, so the drawer shows its number as text and hides the
        // spinner.
        MainActivity main = startMain("7798765432", "4321");
        TextView serial = (TextView) main.findViewById(R.id.fragment_navigation_drawer_serial);
        assertEquals(View.VISIBLE, serial.getVisibility());
        assertEquals("7798765432", serial.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_navigation_drawer_serials).getVisibility());
    }
}
