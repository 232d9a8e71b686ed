/*
 * Checks the card list opened from the Balance tab. The signed-in card is checked and shows its
 * own amounts. A real touch on the other row switches session.phone. The tab then returns to
 * Balance, which shows the new card.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class CardsTest extends AppTestBase {

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** A finger's tap at the row's centre, given to the list as the window would. */
    private static void touch(ListView list, View row) {
        // The list is measured and laid out at its current size first, so the rows have bounds to
        // compute the tap point from.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Centre of the row in list coordinates. For example, a row from top 0 to bottom 100 gives
        // y 50.
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of looper time lets the list's delayed tap handling run.
        idleFor(1000);
    }

    @Test
    public void theCardListChecksTheCurrentCardSwitchesOnATapAndItsTabGoesBack() throws Exception {
        MainActivity main = startMain(DID, PIN);
        main.findViewById(R.id.fragment_balance_tab).performClick();
        waitFor(() -> main.currentFragment.isResumed());
        ListView list = (ListView) main.findViewById(R.id.fragment_card_list_of_cards);
        assertEquals(2, list.getCount());
        // The row order is not assumed, because the current card may be in either row.
        int current = ((FuelCard) list.getItemAtPosition(0)).did.equals(DID) ? 0 : 1;
        int other = 1 - current;
        assertTrue(list.isItemChecked(current));
        assertEquals(DID, row(list, current, R.id.fragment_balance_list_row_did));
        assertEquals("Rs. 10649.50", row(list, current, R.id.fragment_balance_list_row_balanceVal));
        assertEquals("Rs. 15000.00", row(list, current, R.id.fragment_balance_list_row_eligibleVal));
        assertEquals("Rs. 4350.50", row(list, current, R.id.fragment_balance_list_row_utilizedVal));

        touch(list, list.getChildAt(other));
        // The other card's number, which shows that the touch reached the selection handling.
        assertEquals("7712345679", app.session.phone);
        assertTrue(list.isItemChecked(other));

        main.findViewById(R.id.fragment_balance_tab).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.container) instanceof BalanceFragment);
        assertSame(main.balanceFragment, main.currentFragment);
        // Balance now shows the switched card, so the change carried over when going back.
        assertEquals("7712345679", text(main, R.id.fragment_balance_txtCurrentDID));
    }
}
