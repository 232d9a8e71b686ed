/*
 * Checks what the Balance screen shows after sign-in, for a rupee account and a litre account. It
 * also checks the recency rule for failed transactions and that the Balance tab opens the card
 * list.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BalanceTest extends AppTestBase {

    @Test
    public void theBalanceShowsTheUserTheCardAndRupeeAmounts() throws Exception {
        MainActivity main = startMain(DID, PIN);
        assertEquals("Nimal Perera", text(main, R.id.fragment_balance_txtUserName));
        assertEquals("Lanka Logistics Ltd", text(main, R.id.fragment_balance_txtCorporate));
        assertEquals(DID, text(main, R.id.fragment_balance_txtCurrentDID));
        // The expected time is the session's last sync formatted with the app's own dateFormat, so
        // no clock value is hard-coded.
        assertEquals(app.dateFormat.format(app.session.lastSyncTime), text(main, R.id.fragment_balance_txtLastUpdatedTime));
        assertTrue(text(main, R.id.fragment_balance_txtLastUnsuccessfulTransaction).startsWith("Transaction Failed: Insufficient balance @ "));
        // User totals cover both cards. CardsTest shows the current card at 10649.50, so the other
        // card holds 7000.00 of this 17649.50.
        assertEquals("Rs. 17649.50", text(main, R.id.fragment_balance_user_balance));
        assertEquals("Rs. 25000.00", text(main, R.id.fragment_balance_txtEligible));
        assertEquals("Rs. 7350.50", text(main, R.id.fragment_balance_txtUtilized));
    }

    @Test
    public void litreAmountsTakeTheLitreSuffix() throws Exception {
        MainActivity main = startMain("7798765432", "4321");
        // Litre amounts keep differing decimals (137.500, 200 and 62.5), unlike rupee amounts,
        // which always show two places.
        assertEquals("137.500 L", text(main, R.id.fragment_balance_user_balance));
        assertEquals("200 L", text(main, R.id.fragment_balance_txtEligible));
        assertEquals("62.5 L", text(main, R.id.fragment_balance_txtUtilized));
        assertEquals("", text(main, R.id.fragment_balance_txtLastUnsuccessfulTransaction));
    }

    @Test
    public void onlyARecentFailedTransactionIsShown() {
        // An old date and a date that does not parse both count as not recent. An unparsed date
        // also formats to an empty string.
        Transaction old = new Transaction("T1", 1, 1, "S", 1, "2020-01-01 10:00:00", "P", "Declined");
        assertEquals(false, old.isRecent());
        Transaction unparsed = new Transaction("T2", 1, 1, "S", 1, "yesterday", "P", "Declined");
        assertEquals(false, unparsed.isRecent());
        assertEquals("", unparsed.formatDate());
    }

    @Test
    public void theBalanceTabOpensTheCardList() throws Exception {
        MainActivity main = startMain(DID, PIN);
        main.findViewById(R.id.fragment_balance_tab).performClick();
        waitFor(() -> main.currentFragment.isResumed());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof CardsFragment);
    }
}
