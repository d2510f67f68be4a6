/*
 * Shows the help screen: a list of expandable FAQ groups and an underlined link that opens the
 * tutorial. onCreateView binds the views, fills the presenter and analytics fields through an app
 * subcomponent built with this fragment, tracks the screen, and asks the presenter to build the
 * FAQ list for the tag stored earlier by setFaqToOpen. The HelpView methods showFaqsList and
 * showError show a result either as a new adapter on the list or as a short toast. When the host
 * is a DrawerActivity, its toolbar is made visible once the view exists.
 */
package com.torsarix.wifiapp.view.fragment.help;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.HelpActivityModule;
import com.torsarix.wifiapp.presenter.help.HelpPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.help.HelpView;
import com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity;
import com.torsarix.wifiapp.view.adapter.help.HelpAdapter;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

public class HelpFragment extends Fragment implements HelpView {

    @BindView(R.id.expandableListViewHelp)
    ExpandableListView expandableListViewHelp;
    @BindView(R.id.textViewSeeTutorial)
    TextView textViewSeeTutorial;

    @Inject
    HelpPresenter helpPresenter;
    @Inject
    AnalyticsManager analyticsManager;

    private Unbinder unbinder;
    private DrawerActivity drawerActivity;

    /**
     * FAQ tag passed to the presenter. It is read only in onCreateView, so setFaqToOpen must run
     * before the view is created to have any effect. It may stay null.
     */
    private String tagToOpen;

    @Nullable
    @Override
    @DebugLog
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        // Binding comes first so that textViewSeeTutorial is set before its paint flags change
        // below. The returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // Injector
        MyApp.get(getContext()).getAppComponent().plus(new HelpActivityModule(this)).inject(this);

        // Send start screen
        analyticsManager.track(Event.SCREEN_HELP);

        // Set underlined
        textViewSeeTutorial.setPaintFlags(textViewSeeTutorial.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // This runs after injection has filled helpPresenter and analyticsManager. Without that
        // order, both fields would still be null here and in the tracking call above.
        helpPresenter.createFaqsList(tagToOpen);

        return rootView;
    }

    @Override
    @DebugLog
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @DebugLog
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a DrawerActivity host is kept. Any other host leaves drawerActivity null, which
        // onViewCreated checks before touching the toolbar.
        if (context instanceof DrawerActivity) {
            this.drawerActivity = (DrawerActivity) context;
        }
    }

    @Override
    @DebugLog
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView. Unbinding the same binding a second time
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    @DebugLog
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.drawerActivity != null) {
            this.drawerActivity.setToolbarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFaqsList(List<HelpAdapter.GroupItem> groupItemList, String tag) {
        // Builds a new adapter on every call. The adapter gets the list view itself and the tag,
        // and shares this fragment's analytics manager.
        HelpAdapter helpAdapter = new HelpAdapter(getActivity(), expandableListViewHelp, groupItemList, tag, analyticsManager);
        expandableListViewHelp.setAdapter(helpAdapter);
    }

    @Override
    public void showError() {
        Toast.makeText(getActivity(), R.string.generic_error, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.textViewSeeTutorial)
    public void onClickSeeTutorial() {
        Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
        // The extra is a boolean true under the key "key_tutorial_screen"; true is the only value
        // this screen sends.
        intent.putExtra("key_tutorial_screen", true);
        startActivity(intent);
    }

    // -- Builder --

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    /**
     * Stores the tag for the next onCreateView. Calling it after the view exists does not rebuild
     * the list.
     */
    public void setFaqToOpen(String tag) {
        this.tagToOpen = tag;
    }
}
