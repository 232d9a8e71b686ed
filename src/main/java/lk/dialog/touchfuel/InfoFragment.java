/*
 * Shows the support phone number and two tappable rows, one for the support number and one for the
 * online help page. Both targets are read from app.stationStore when clicked. onAttach stores App
 * and reports section 6, and it must run before onCreateView, which reads app. onResume makes
 * infoFragment current, sets the title to "Info" and calls refresh, which does nothing. onStart
 * and onStop report the screen to Google Analytics.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

public class InfoFragment extends Fragment implements StationUpdateListener {
    App app;
    private LinearLayout supportTelLayout;
    private LinearLayout onlineHelpLayout;

    /**
     * Section 6 goes into the arguments, which onAttach reads back for
     * MainActivity.onSectionAttached.
     */
    public InfoFragment() {
        Bundle args = new Bundle();
        args.putInt("section_number", 6);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);

        TextView supportPhoneView = (TextView) rootView.findViewById(R.id.fragment_info_tel);
        // Read once when the view is built, so a later change in the store shows only after the
        // view is recreated.
        supportPhoneView.setText(app.stationStore.supportPhone);

        supportTelLayout = (LinearLayout) rootView.findViewById(R.id.fragment_info_support_tel);
        onlineHelpLayout = (LinearLayout) rootView.findViewById(R.id.fragment_info_online_help);


        // Each listener keeps this fragment and reads app from it on every click.
        supportTelLayout.setOnClickListener(new SupportTelClickListener(this));
        onlineHelpLayout.setOnClickListener(new OnlineHelpClickListener(this));

        return rootView;
    }

    @Override
    public void refresh() {
        // nothing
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

        app.getTracker(TrackerType.APP_TRACKER).setScreenName("Info Fragment");
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainActivity = (MainActivity) getActivity();
        // This screen counts as infoFragment on the activity.
        if (mainActivity.currentFragment != mainActivity.infoFragment) {
            mainActivity.currentFragment = mainActivity.infoFragment;
        }
        // A literal string is used here, unlike the other screens, which take their titles from
        // string resources.
        mainActivity.title = "Info";
        mainActivity.setUpActionBar();
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }

}
