/*
 * Lists the transactions of the session phone's card, sorted by Transaction.dateComparator, under
 * a heading with their count. onAttach stores App and reports section 2. onCreateView shows or
 * hides the main message depending on whether any card exists, then creates a TransactionsAdapter
 * over the same ArrayList that refresh later clears and refills. Because of this, the adapter sees
 * new data after notifyDataSetChanged without being replaced. onResume sets the activity's current
 * fragment and title, then refreshes once a user is loaded.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryFragment extends Fragment implements StationUpdateListener {

    App app;
    /**
     * Shared by reference with transactionsAdapter. refresh must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    private ArrayList transactions;
    TransactionsAdapter transactionsAdapter;

    /**
     * Section 2 goes into the arguments, which onAttach reads back for
     * MainActivity.onSectionAttached.
     */
    public HistoryFragment() {
        Bundle args = new Bundle();
        args.putInt("section_number", 2);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        TextView msg = (TextView) rootView.findViewById(R.id.fragment_history_txtMsgMain);

        // The message is hidden when at least one card exists and shown when the map is null or
        // empty. It is decided only here, so refresh never changes it.
        if (app.stationStore.cards != null && app.stationStore.cards.size() >= 1) {
            msg.setVisibility(View.GONE);
        } else {
            msg.setVisibility(View.VISIBLE);
        }

        // Set card transactions
        ListView listOfTransactions = (ListView) rootView.findViewById(R.id.fragment_history_list_of_transactions);
        // With no card map, or no card for the session number, no transactions are listed.
        FuelCard card = app.stationStore.cards == null ? null : app.stationStore.cards.get(app.session.phone);
        // Copies the values of the card's transactions map into a new list. The map itself is
        // never sorted or changed.
        transactions = card == null ? new ArrayList() : new ArrayList(card.transactions.values());
        // Sorts in place using the order defined by Transaction.dateComparator.
        Collections.sort(transactions, Transaction.dateComparator);
        transactionsAdapter = new TransactionsAdapter(HistoryFragment.this, getActivity().getApplicationContext(), transactions);
        listOfTransactions.setAdapter(transactionsAdapter);

        return rootView;
    }

    /**
     * Depends on onCreateView having run: transactions, transactionsAdapter and getView() must all
     * exist. onResume satisfies this.
     */
    @Override
    public void refresh() {

        // Add to transaction list
        transactions.clear();
        FuelCard card = app.stationStore.cards == null ? null : app.stationStore.cards.get(app.session.phone);
        // Builds and sorts a separate list, then adds it all at once, so the shared list goes
        // straight from empty to fully sorted.
        ArrayList combinedList = card == null ? new ArrayList() : new ArrayList(card.transactions.values());
        Collections.sort(combinedList, Transaction.dateComparator);
        transactions.addAll(combinedList);
        transactionsAdapter.notifyDataSetChanged();

        // Set heading
        TextView subHeading = (TextView) getView().findViewById(R.id.fragment_history_textViewHeading);
        // Five transactions for phone X give "Last 5 transactions from X". None give "No
        // transactions from X".
        if (transactions.size() > 0) {
            subHeading.setText("Last " + transactions.size() + " transactions from " + app.session.phone);
        } else {
            subHeading.setText("No transactions from " + app.session.phone);
        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
        app = (App) activity.getApplication();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStart() {
        super.onStart();

        app.getTracker(TrackerType.APP_TRACKER).setScreenName("History Fragment");
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set title
        MainActivity mainActivity = (MainActivity) getActivity();
        // Marks historyFragment as the activity's current screen.
        if (mainActivity.currentFragment != mainActivity.historyFragment) {
            mainActivity.currentFragment = mainActivity.historyFragment;
        }
        // The title is assigned before setUpActionBar is called.
        mainActivity.title = getString(R.string.title_section2);
        mainActivity.setUpActionBar();

        // Reload station
        if (app.stationStore.user != null) {
            refresh();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }

}
