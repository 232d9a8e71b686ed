/*
 * Lists every card in app.stationStore.cards with the session phone's card checked, and lets the
 * user switch card or go back to the balance screen. onAttach stores App and MainActivity, and
 * onCreateView builds a single-choice list and wires the tab to CardsTabClickListener. onResume
 * calls refresh once a user is loaded, and refresh rebuilds the card list and a new CardsAdapter
 * from the store. CardItemClickListener and CardsTabClickListener read this fragment's
 * package-private fields directly. onStart and onStop report the screen to Google Analytics.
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
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;

public class CardsFragment extends Fragment implements StationUpdateListener {
	
	/**
	 * A snapshot of the store's cards taken on each refresh. CardItemClickListener finds row
	 * indexes in it, so it must match the adapter's list.
	 */
	ArrayList cards;
	ListView cardList;
	App app;
	MainActivity mainActivity;
    CardsAdapter adapter;
    private RelativeLayout tabView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cards, container, false);
        cardList = (ListView) rootView.findViewById(R.id.fragment_card_list_of_cards);
        // Single choice means checking one row unchecks the one checked before.
        cardList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        cardList.setSelector(R.drawable.cards_list_background);

        // The tab uses the same view id as on the balance screen, but it is found inside this
        // fragment's own layout.
        tabView = (RelativeLayout) rootView.findViewById(R.id.fragment_balance_tab);
        tabView.setOnClickListener(new CardsTabClickListener(this));
		
		return rootView;
	}
	
	@Override
	public void refresh() {
		// refresh can be called before the view exists, or with no card map. In that case it does
		// nothing until the list is built and cards are loaded.
		if( cardList != null && app.stationStore.cards != null ) {
            // Row order follows the iteration order of the map's values().
            cards = new ArrayList(app.stationStore.cards.values());
            // The index is -1 when the session phone has no card in the map.
            int selectedCard = cards.indexOf(app.stationStore.cards.get(app.session.phone));
            // A new adapter is made on each refresh. Inflation uses the application context.
            adapter = new CardsAdapter(CardsFragment.this, getActivity().getApplicationContext(), cards);
            cardList.setAdapter(adapter);
            cardList.setItemChecked(selectedCard, true);
            // Set after cards and adapter are rebuilt because the click listener reads both from
            // this fragment.
            cardList.setOnItemClickListener(new CardItemClickListener(this));
            adapter.notifyDataSetChanged();
		};
	};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        app = (App) activity.getApplication();
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onLocationChanged(Location location) {

    }


    @Override
    public void onStart() {
        super.onStart();

        app.getTracker(TrackerType.APP_TRACKER).setScreenName("Card Fragment");
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload station
        if (app.stationStore.user != null) {
            refresh();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
