package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class CardsTest extends AppTestBase {

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void theCardListChecksTheCurrentCardSwitchesOnATapAndItsTabGoesBack() throws Exception {
        MainActivity main = startMain(DID, PIN);
        main.findViewById(R.id.fragment_balance_tab).performClick();
        waitFor(() -> main.currentFragment.isResumed());
        ListView list = (ListView) main.findViewById(R.id.fragment_card_list_of_cards);
        assertEquals(2, list.getCount());
        int current = ((FuelCard) list.getItemAtPosition(0)).did.equals(DID) ? 0 : 1;
        int other = 1 - current;
        assertTrue(list.isItemChecked(current));
        assertEquals(DID, row(list, current, R.id.fragment_balance_list_row_did));
        assertEquals("Rs. 10649.50", row(list, current, R.id.fragment_balance_list_row_balanceVal));
        assertEquals("Rs. 15000.00", row(list, current, R.id.fragment_balance_list_row_eligibleVal));
        assertEquals("Rs. 4350.50", row(list, current, R.id.fragment_balance_list_row_utilizedVal));

        View tapped = list.getChildAt(other);
        list.performItemClick(tapped, other, other);
        assertEquals("7712345679", app.session.phone);
        assertTrue(list.isItemChecked(other));

        main.findViewById(R.id.fragment_balance_tab).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.container) instanceof BalanceFragment);
        assertSame(main.infoFragment, main.currentFragment);
        assertEquals("7712345679", BalanceTest.text(main, R.id.fragment_balance_txtCurrentDID));
    }
}
