/*
 * Shows the signed-in user's name, corporate, session phone number, last sync time, the current
 * card's recent failed transaction and the user's balance, eligible and utilized amounts. onAttach
 * stores App and MainActivity and reports section 1 to the activity, and it must run before
 * onCreateView, which reads mainActivity's fonts. onResume fills the views through refresh only
 * once app.stationStore.user is loaded, then makes this fragment the activity's current one and
 * sets the title. Tapping the balance tab hands over to BalanceTabClickListener. onStart and
 * onStop report the screen to Google Analytics in matching pairs.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.SimpleDateFormat;

public class BalanceFragment extends Fragment implements StationUpdateListener {

    private final String tag = "BalanceFragment";
    private App app;
    private TextView userNameView;
    private TextView didView;
    private TextView corporateView;
    private TextView lastUpdatedView;
    private TextView failedTransactionView;
    private TextView balanceView;
    private TextView eligibleView;
    private TextView utilizedView;
    private RelativeLayout balanceTab;

    /**
     * Package-private so BalanceTabClickListener can reach the activity through this fragment. It
     * is set in onAttach and set again at the start of each refresh.
     */
    MainActivity mainActivity;

    /**
     * The section number goes into the arguments rather than a field because the framework keeps a
     * fragment's arguments when it recreates it. onAttach reads the number back.
     */
    public BalanceFragment() {
        Bundle args = new Bundle();
        args.putInt("section_number", 1);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_balance, container, false);
        userNameView = (TextView) rootView.findViewById(R.id.fragment_balance_txtUserName);
        corporateView = (TextView) rootView.findViewById(R.id.fragment_balance_txtCorporate);
        didView = (TextView) rootView.findViewById(R.id.fragment_balance_txtCurrentDID);
        lastUpdatedView = (TextView) rootView.findViewById(R.id.fragment_balance_txtLastUpdatedTime);
        failedTransactionView = (TextView) rootView.findViewById(R.id.fragment_balance_txtLastUnsuccessfulTransaction);


        // Relies on onAttach having set mainActivity. The corporate and failed-transaction lines
        // use the condensed font, and the three amounts use the slab font.
        corporateView.setTypeface(mainActivity.condensedFont);
        failedTransactionView.setTypeface(mainActivity.condensedFont);

        balanceView = (TextView) rootView.findViewById(R.id.fragment_balance_user_balance);
        eligibleView = (TextView) rootView.findViewById(R.id.fragment_balance_txtEligible);
        utilizedView = (TextView) rootView.findViewById(R.id.fragment_balance_txtUtilized);
        balanceTab = (RelativeLayout) rootView.findViewById(R.id.fragment_balance_tab);
        // The listener keeps this fragment and reads mainActivity from it only when clicked.
        balanceTab.setOnClickListener(new BalanceTabClickListener(this));

        balanceView.setTypeface(mainActivity.slabFont);
        eligibleView.setTypeface(mainActivity.slabFont);
        utilizedView.setTypeface(mainActivity.slabFont);

        return rootView;
    }

    @Override
    public void refresh() {
        // refresh reads stationStore.user without a null check, so callers need a loaded user.
        // onResume checks for one before calling.
        mainActivity = (MainActivity) getActivity();

        userNameView.setText(app.stationStore.user.name);
        corporateView.setText(app.stationStore.user.corporate);
        didView.setText(app.session.phone);
        // When lastSyncTime is null, the last-updated line keeps its earlier text. The pattern
        // gives year-month-day and a 24-hour time in the device's default time zone.
        if (app.session.lastSyncTime != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = dateFormat.format(app.session.lastSyncTime);
            lastUpdatedView.setText(formattedDate);
        }

        // Show the last failed transaction of the current card
        FuelCard card = app.stationStore.cards == null ? null : app.stationStore.cards.get(app.session.phone);
        // If no card is stored for the current number, or no card map at all, the
        // failed-transaction line keeps its previous text.
        if( card != null) {
            Transaction failedTransaction = card.lastFailedTransaction;
            // Only a failed transaction that reports isRecent() replaces the line, giving
            // "Transaction Failed: <receiptNo> @ <formatted date>". Otherwise the earlier text
            // stays.
            if (failedTransaction != null && failedTransaction.isRecent()) {
                failedTransactionView.setText("Transaction Failed: " + failedTransaction.receiptNo + " @ " + failedTransaction.formatDate());
            }
        }

        // Update balance
        if (app.stationStore.user.unit.equals("Rs")) {
            // The amounts are joined by plain string concatenation with no number formatting. With
            // unit "Rs", a balance whose string form is 1500 shows "Rs. 1500". A unit that is
            // neither "Rs" nor "l" leaves all three views unchanged.
            balanceView.setText("Rs. " + app.stationStore.user.balance);
            eligibleView.setText("Rs. " + app.stationStore.user.eligible);
            utilizedView.setText("Rs. " + app.stationStore.user.utilized);

        } else if (app.stationStore.user.unit.equals("l")) {
            // Litre amounts take a suffix instead of a prefix, so 40 shows as "40 L".
            balanceView.setText(app.stationStore.user.balance + " L");
            eligibleView.setText(app.stationStore.user.eligible + " L");
            utilizedView.setText(app.stationStore.user.utilized + " L");

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
        // app is used by every later step: onStart, onResume and refresh.
        app = (App) activity.getApplication();
        mainActivity = (MainActivity) activity;
    }

    /**
     * Location updates have no effect on this screen.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // The screen name is set on the tracker before reportActivityStart, so the hit is recorded
        // under "Balance Fragment".
        app.getTracker(TrackerType.APP_TRACKER).setScreenName("Balance Fragment");
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload station
        if (app.stationStore.user != null) {
            refresh();
        }

        // Set title
        MainActivity mainActivity = (MainActivity) getActivity();
        // This screen counts as balanceFragment, the same field the cards tab fills with a
        // BalanceFragment.
        if (mainActivity.currentFragment != mainActivity.balanceFragment) {
            // Also covers the case where this fragment is shown again after popping back from the
            // card list.
            mainActivity.currentFragment = mainActivity.balanceFragment;
        }
        // The title is assigned before setUpActionBar is called.
        mainActivity.title = getString(R.string.title_section1);
        mainActivity.setUpActionBar();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the call made in onStart().
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
