/*
 * Hosts the how-it-works pager: an adapter built with the presenter supplies the pages, a circle
 * indicator follows them, and a handler moves the pager forward on a timer. onViewCreated sets up
 * the pager, shows the drawer toolbar and schedules the first move six seconds after page 0
 * appears. Each onPageSelected cancels the pending move and tells the new page fragment it is
 * current. It then schedules another move only for a page the timer has not seen and that is not
 * the last, and tracks an analytics event for the page. The toolbar menu opens the help screen,
 * and partner taps on pages are tracked through the Listener callback.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsarix.architecture.FonsieFragment;
import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.HowItWorksActivityModule;
import com.torsarix.wifiapp.presenter.howitwork.HowItWorksPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.SmoothScrollViewPager;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HowItWorksFragment extends FonsieFragment implements
    ViewPager.OnPageChangeListener, HowItWorksPageFragment.Listener {

  /**
   * Delay in milliseconds between a page becoming current and the automatic move to the next page.
   */
  private static final Long TIME_AUTO_SWIPE = 6000L; // 6 seconds

  @BindView(R.id.viewPagerHowItWorks) SmoothScrollViewPager howItWorksPager;
  @BindView(R.id.circlePageIndicator) CirclePageIndicator circlePageIndicator;

  @Inject HowItWorksPresenter howItWorksPresenter;
  @Inject AnalyticsManager analyticsManager;

  private DrawerActivity drawerActivity;
  private HowItWorksPagerAdapter howItWorksPagerAdapter;
  private Unbinder unbinder;

  // Save pages to auto swipe
  private List<Integer> autoSwipePages = new ArrayList<>();

  private Handler autoSwipeHandler = new Handler();
  /**
   * Runs on the main thread after the delay and moves forward one page. The pager field is checked
   * for null because the callback is removed only in onDestroy, which comes later than
   * onDestroyView.
   */
  private Runnable autoSwipeRunnable = new Runnable() {
    @Override
    public void run() {
      if (howItWorksPager != null) {
        int nextPage = howItWorksPager.getCurrentItem() + 1;

        // Set next page
        howItWorksPager.setCurrentItem(nextPage);
      }
    }
  };

  // -- Public constructors --

  public static HowItWorksFragment newInstance() {
    HowItWorksFragment howItWorksFragment = new HowItWorksFragment();

    return howItWorksFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this, the items from toolbar_help_menu in onCreateOptionsMenu would not be added.
    this.setHasOptionsMenu(true);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof DrawerActivity) {
      this.drawerActivity = (DrawerActivity) context;
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    unbinder = ButterKnife.bind(this, view);

    this.drawerActivity.setToolbarVisibility(View.VISIBLE);

    this.howItWorksPagerAdapter =
        new HowItWorksPagerAdapter(this.getChildFragmentManager(), this.howItWorksPresenter,
            this.getContext());
    howItWorksPager.setAdapter(this.howItWorksPagerAdapter);
    // Keeps up to 3 pages on each side of the current one alive, so their fragments and text state
    // survive swiping.
    howItWorksPager.setOffscreenPageLimit(3);
    howItWorksPager.addOnPageChangeListener(this);

    // Set scrool speed
    howItWorksPager.setDurationSmoothScroll(500);

    circlePageIndicator.setViewPager(this.howItWorksPager);

    this.howItWorksPresenter.getPage(0);

    // Start autoswipe handler
    autoSwipePages.add(0);
    // Page 0 is recorded first, so returning to it later does not schedule another move. The first
    // move fires six seconds after the view is set up.
    this.autoSwipeHandler.postDelayed(this.autoSwipeRunnable, TIME_AUTO_SWIPE);

    // Send Metric start
    this.analyticsManager.track(Event.SCREEN_HOW_IT_WORKS_1);
  }

  @Override
  protected FonsiePresenter getPresenter() {
    return this.howItWorksPresenter;
  }

  @Override
  protected void inject() {
    MyApp.get(this.getContext())
        .getAppComponent()
        .plus(new HowItWorksActivityModule())
        .inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_how_it_works;
  }


  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // unused
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Cancel the pending auto swipe
    autoSwipeHandler.removeCallbacks(autoSwipeRunnable);
  }

  /**
   * Example with an adapter of 3 pages: the timer moves from 0 to 1; position 1 is new and below
   * 2, so it is recorded and a new move is posted; the timer moves from 1 to 2; position 2 is not
   * below 2, so nothing is posted and the pager stays on the last page. A manual swipe cancels the
   * pending move, and a recorded position never posts again.
   */
  @Override
  public void onPageSelected(int position) {
    // Get the current fragment page
    HowItWorksPageFragment currentFragment =
        this.howItWorksPagerAdapter.getFragmentItem(position);
    // The adapter may have no fragment for a page restored without getItem.
    if (currentFragment != null) {
      currentFragment.onPageSelected();
    }

    // Reset auto swipe handler
    autoSwipeHandler.removeCallbacks(autoSwipeRunnable);

    // Check if page is already switch avoiding infinite switching
    if (!autoSwipePages.contains(position)
        && position < this.howItWorksPagerAdapter.getCount() - 1) {
      // If not available go to the next page
      autoSwipePages.add(position);
      // Posts the same runnable that was just removed, so only one move is pending at a time from
      // this path.
      this.autoSwipeHandler.postDelayed(this.autoSwipeRunnable, TIME_AUTO_SWIPE);
    }

    this.sendPageMetric(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // unused
  }

  /**
   * Maps the presenter's page for this position to its screen event. A page value outside the
   * three cases sends nothing.
   */
  private void sendPageMetric(int position) {
    HowItWorksPresenter.PAGE page = this.howItWorksPresenter.getPage(position);
    switch (page) {
      case PAGE_1:
        this.analyticsManager.track(Event.SCREEN_HOW_IT_WORKS_1);
        break;
      case PAGE_2:
        this.analyticsManager.track(Event.SCREEN_HOW_IT_WORKS_2);
        break;
      case PAGE_3:
        this.analyticsManager.track(Event.SCREEN_HOW_IT_WORKS_3);
        break;
    }
  }

  /**
   * Called by page fragments through HowItWorksPageFragment.Listener with the name of the tapped
   * partner, which becomes the event attribute.
   */
  @Override public void onClickPartner(String partnerName) {
    this.analyticsManager.track(Event.TAP_HOW_IT_WORKS_PARTNER,
        Attribute.PARTNER, partnerName);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.toolbar_help_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The help item starts HelpActivity and reports the selection as handled. Any other item
      // goes to the default handling.
      case R.id.item_help:
        Intent intent = new Intent(this.getContext(), HelpActivity.class);
        this.startActivity(intent);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
