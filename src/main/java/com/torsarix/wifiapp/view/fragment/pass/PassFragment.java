/*
 * Shows the passes screen: a ViewPager with two tabs labelled from string resources, a sliding tab
 * strip, a back toolbar and a help menu entry. The lifecycle callbacks split the setup: onCreate
 * enables the options menu, onCreateView binds views, injects dependencies and logs the screen
 * view, onViewCreated builds the tabs, and onActivityCreated sets up the toolbar. Tab selections
 * are logged to analytics, and the help item opens the help screen at the passes section.
 */
package com.torsarix.wifiapp.view.fragment.pass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.PassActivityModule;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.SlidingTabLayout;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.activity.pass.PassView;
import com.torsarix.wifiapp.view.adapter.pass.pageadapter.ViewPagerAdapterTabsPass;

import javax.inject.Inject;

public class PassFragment extends Fragment implements PassView {

    public static PassFragment newInstance() {
        return new PassFragment();
    }

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    @BindView(R.id.pager)
    ViewPager pager;

    @Inject
    AnalyticsManager analyticsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the help item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pass, container, false);
        ButterKnife.bind(this, rootView);
        // Injection must come before the tracking call below, since analyticsManager is null until
        // then; the fragment is passed to the module as its PassView, and the screen event is
        // logged each time the view is created.
        MyApp.get(getContext()).getAppComponent().plus(new PassActivityModule(this)).inject(this);

        // Tracking
        analyticsManager.track(Event.SCREEN_PASSES);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureTabs();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back button finishes the hosting activity rather than popping the fragment.
        ToolbarUtil.setup(getActivity(), ToolbarUtil.BUTTON.BACK, R.string.PAS_page_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void configureTabs() {
        CharSequence Titles[] = {"", ""};
        // Must equal the length of Titles, since the adapter receives both.
        int numOfTabs = 2;
        Titles[0] = getResources().getString(R.string.PASS_tab1_label);
        Titles[1] = getResources().getString(R.string.PASS_tab2_label);
        // Adapter
        ViewPagerAdapterTabsPass adapter = new ViewPagerAdapterTabsPass(getChildFragmentManager(), Titles, numOfTabs);
        pager.setAdapter(adapter);
        /**
         *  Assigning ViewPager View to SlidingTabsLayout
         */
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabView(R.layout.custom_tab_pass, R.id.textview_title_tab);
        // Every tab gets the same accent indicator color; the position is ignored.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getContext(), R.color.accent);
            }
        });
        tabs.setViewPager(pager);

        /**
         * Tracking
         */
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With two tabs, 0 logs available passes and 1 logs used passes; any other
                // position logs nothing.
                switch (position) {
                    case 0:
                        analyticsManager.track(Event.TAP_PASSES_AVAILABLE);
                        break;
                    case 1:
                        analyticsManager.track(Event.TAP_PASSES_USED);
                        break;
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_help_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the help case reports the item handled; any other item returns the
        // superclass result.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.item_help: {
                Intent intent = new Intent(getContext(), HelpActivity.class);
                // The extra tells the help screen which FAQ section to open, here the one for
                // passes.
                intent.putExtra("open_faq_tag", HelpActivity.ARTICLE_SECTION.OPEN_PASSES.getValue());
                startActivity(intent);
                break;
            }
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
