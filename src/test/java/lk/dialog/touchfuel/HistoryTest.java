/*
 * Drives the History section (drawer index 1) on a signed-in main screen. It checks the heading,
 * the newest-first order of the current card's transactions and the text of each row. It also
 * covers a sync after which the card is no longer held, and an account whose "cards" array is
 * empty.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class HistoryTest extends AppTestBase {

    @Test
    public void historyListsTheCardsTransactionsNewestFirst() throws Exception {
        MainActivity main = startMain(DID, PIN);
        // The heading counts the transactions listed, here 3.
        openSection(main, 1);
        assertEquals("Last 3 transactions from " + DID, text(main, R.id.fragment_history_textViewHeading));
        ListView list = (ListView) main.findViewById(R.id.fragment_history_list_of_transactions);
        // Items are compared by toString, which the expected values show to be the transaction id:
        // the highest id comes first.
        assertEquals("T1003", list.getItemAtPosition(0).toString());
        assertEquals("T1002", list.getItemAtPosition(1).toString());
        assertEquals("T1001", list.getItemAtPosition(2).toString());
        TextView details = (TextView) list.getChildAt(0).findViewById(R.id.fragment_transactions_list_row_details);
        // The row shows the amount in litres with three decimals and the rupee value with two,
        // separated by " | " and ending in "/=".
        assertEquals("5.750 L | Rs.700.00/=", details.getText().toString());
        assertEquals("2026-12-01 12:05:00",
                ((TextView) list.getChildAt(0).findViewById(R.id.fragment_transactions_list_row_time)).getText().toString());
    }

    @Test
    public void aCardNoLongerHeldListsNoTransactions() throws Exception {
        MainActivity main = startMain(DID, PIN);
        openSection(main, 1);
        syncWithoutTheCard(main);
        assertEquals("No transactions from " + DID, text(main, R.id.fragment_history_textViewHeading));
        // Leaving the section and opening it again rebuilds the list from the synced data, so the
        // empty count shows the new state and not the old adapter.
        openSection(main, 0);
        openSection(main, 1);
        assertEquals(0, ((ListView) main.findViewById(R.id.fragment_history_list_of_transactions)).getCount());
    }

    @Test
    public void anAccountWithoutCardsOpensBalanceCardsAndHistory() throws Exception {
        // The regex with a greedy .* replaces the whole cards array in the backend's records with
        // an empty one before sign-in.
        changeRecords(DID, "\"cards\":\\[.*\\],\"stations\"", "\"cards\":[],\"stations\"");
        MainActivity main = startMain(DID, PIN);
        assertEquals("Nimal Perera", text(main, R.id.fragment_balance_txtUserName));
        // Even with no cards, the balance tab must open CardsFragment; the wait needs both the
        // fragment type and its resumed state.
        main.findViewById(R.id.fragment_balance_tab).performClick();
        waitFor(() -> main.currentFragment instanceof CardsFragment && main.currentFragment.isResumed());
        openSection(main, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_history_txtMsgMain).getVisibility());
    }
}
