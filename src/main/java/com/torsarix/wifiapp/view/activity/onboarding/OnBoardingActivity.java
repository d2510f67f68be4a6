/*
 * Activity that runs the onboarding carousel: a ViewPager whose pages an inner
 * FragmentPagerAdapter builds from the PAGE that OnBoardingPresenter returns for each position. A
 * remote-config boolean cuts the carousel to one page and hides the circle indicator. An intent
 * extra switches on tutorial mode, which shows a close icon and drops the button on PAGE_3. A
 * Handler advances each page at most once, after six seconds; onPageSelected reschedules that
 * timer and sends one analytics event for each page shown. A tap on the page button goes through
 * the presenter, and the activity implements OnboardingView for navigateToWelcomeMapScreen and
 * close.
 */
package com.torsarix.wifiapp.view.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.di.subcomponent.OnboardingActivityModule;
import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.SmoothScrollViewPager;
import com.torsarix.wifiapp.view.activity.mapcoverage.MapCoverageActivity;
import com.torsarix.wifiapp.view.fragment.onboarding.OnBoardingPageData;
import com.torsarix.wifiapp.view.fragment.onboarding.OnBoardingPageFragment;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnBoardingActivity extends AppCompatActivity implements OnboardingView,
        ViewPager.OnPageChangeListener, OnBoardingPageFragment.Listener {

    /**
     * Intent extra key; a true boolean stored under it selects tutorial mode.
     */
    public static final String KEY_TUTORIAL_SCREEN = "key_tutorial_screen";

    /**
     * Delay in milliseconds, six seconds, before the auto-swipe runnable advances the current
     * page.
     */
    private static final Long TIME_AUTO_SWIPE = 6_000L;

    /**
     * Holds the PAGE_3 fragment once getItem builds it, so its button can be disabled on tap; null
     * until then.
     */
    private OnBoardingPageFragment onBoardingPage4Fragment;

    private boolean isTutorialScreen;

    /**
     * Read from remote config in onCreate before the adapter is created; when it is true, getCount
     * reports a single page.
     */
    private boolean onboardingABTest = false;

    @BindView(R.id.viewPagerOnBoarding)
    SmoothScrollViewPager onBoardingViewPager;

    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator circlePageIndicator;

    @BindView(R.id.imageViewClose)
    ImageView imageViewClose;

    private OnBoardingPagerAdapter onBoardingPagerAdapter;

    /**
     * Positions that have already scheduled an auto-swipe; this keeps each page from
     * auto-advancing more than once.
     */
    private List<Integer> autoSwipePages = new ArrayList<>();
    private Handler autoSwipeHandler = new Handler();
    /**
     * Advances one page from whichever page is current when it fires.
     */
    private Runnable autoSwipeRunnable = new Runnable() {
        @Override
        public void run() {
            if (onBoardingViewPager != null) {
                int currentItem = onBoardingViewPager.getCurrentItem();
                onBoardingViewPager.setCurrentItem(currentItem + 1);
            }
        }
    };

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    OnBoardingPresenter onBoardingPresenter;

    @Inject
    FirebaseRemoteConfigManager firebaseRemoteConfigManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // Views must be bound here because the extras check below already touches imageViewClose.
        ButterKnife.bind(this);

        // Injects analyticsManager, onBoardingPresenter and firebaseRemoteConfigManager, with the
        // module receiving this activity; nothing above this line may use those fields.
        MyApp.get(this).getAppComponent().plus(new OnboardingActivityModule(this)).inject(this);

        Bundle extras = getIntent().getExtras();
        // With extras present, the close icon is shown only in tutorial mode and otherwise keeps
        // its layout visibility; with no extras at all it is hidden.
        if (extras != null) {
            isTutorialScreen = extras.getBoolean(KEY_TUTORIAL_SCREEN);

            if (isTutorialScreen) {
                imageViewClose.setVisibility(View.VISIBLE);
            }

        } else {
            imageViewClose.setVisibility(View.GONE);
        }

        // Get AB tests
        onboardingABTest = firebaseRemoteConfigManager.getBoolean(FirebaseRemoteConfigManager.VARIANT_ID.TEST_ONBOARDING_SHORT);

        // Created after onboardingABTest is read, because getCount on this adapter depends on it.
        onBoardingPagerAdapter = new OnBoardingPagerAdapter(getSupportFragmentManager());
        onBoardingViewPager.setAdapter(onBoardingPagerAdapter);

        // Off-screen page limit: three normally, one in the single-page variant, where the
        // indicator is also hidden.
        int pageNumber = 3;


        if (onboardingABTest) {
            pageNumber = 1;
            circlePageIndicator.setVisibility(View.GONE);
        }

        onBoardingViewPager.setOffscreenPageLimit(pageNumber);
        onBoardingViewPager.addOnPageChangeListener(this);
        onBoardingViewPager.setDurationSmoothScroll(500);

        circlePageIndicator.setViewPager(onBoardingViewPager);

        // Send first set page metric
        onBoardingPresenter.getPage(0);
        // The page-change listener is not called for the page shown first, so the metric for page
        // 0 is sent here.
        sendPageMetric(0);

        // Start auto swipe timer
        autoSwipePages.add(0);
        // Page 0 is recorded as already scheduled, so returning to it later starts no new timer.
        autoSwipeHandler.postDelayed(autoSwipeRunnable, TIME_AUTO_SWIPE);
    }

    /**
     * Page fragment listener callback: tracks the tap, then disables the button and hands
     * navigation to the presenter.
     */
    @Override
    public void onClickButton() {
        analyticsManager.track(Event.TAP_HELP_ONBOARDING);
        disableButtonAndGoToHome();
    }

    private void disableButtonAndGoToHome() {
        // Null when getItem has not built the PAGE_3 fragment; in that case only the presenter
        // call runs.
        if (onBoardingPage4Fragment != null) {
            onBoardingPage4Fragment.setButtonEnabled(false);
        }
        onBoardingPresenter.goToHome();
    }

    /**
     * Starts MapCoverageActivity without finishing this one; finishing is left to close.
     */
    @Override
    public void navigateToWelcomeMapScreen() {
        Intent intent = new Intent(this, MapCoverageActivity.class);
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Can be null if this adapter never built the fragment at that position.
        OnBoardingPageFragment fragmentItem = onBoardingPagerAdapter.getFragmentItem(position);
        if (fragmentItem != null) {
            fragmentItem.onPageSelected();
        }

        // Remove prev timer
        autoSwipeHandler.removeCallbacks(autoSwipeRunnable);

        // Schedules a swipe only for a page that is neither recorded nor last. With three pages,
        // the timer moves page 0 to 1; page 1 is new, so it schedules again and moves to 2; page 2
        // is last, so nothing follows. Swiping back to 1 finds it recorded and schedules nothing.
        if (!autoSwipePages.contains(position) && position < onBoardingPagerAdapter.getCount() - 1) {
            // Add new autoswipe timer
            autoSwipePages.add(position);
            autoSwipeHandler.postDelayed(autoSwipeRunnable, TIME_AUTO_SWIPE);
        }

        sendPageMetric(position);
    }

    /**
     * Maps the presenter's PAGE for a position to its screen event; values outside the four cases
     * send nothing.
     */
    private void sendPageMetric(int position) {
        OnBoardingPresenter.PAGE page = onBoardingPresenter.getPage(position);
        switch (page) {
            case PAGE_1:
                analyticsManager.track(Event.SCREEN_ONBOARDING_1);
                break;
            case PAGE_2:
                analyticsManager.track(Event.SCREEN_ONBOARDING_2);
                break;
            case PAGE_3:
                analyticsManager.track(Event.SCREEN_ONBOARDING_3);
                break;
            case PAGE_B:
                analyticsManager.track(Event.SCREEN_ONBOARDING_B);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The close icon ends the activity directly, bypassing the presenter and analytics.
     */
    @OnClick({R.id.imageViewClose})
    public void onClickClose() {
        finish();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending auto-swipe so it cannot fire after the activity is destroyed.
        autoSwipeHandler.removeCallbacks(autoSwipeRunnable);
        super.onDestroy();
    }

    /**
     * Builds pages on demand and keeps each fragment it builds in an array indexed by position, so
     * onPageSelected can reach it.
     */
    private class OnBoardingPagerAdapter extends FragmentPagerAdapter {

        private OnBoardingPageFragment[] onBoardingPageFragments;

        public OnBoardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns null for positions getItem has not filled; the array must already exist, and
         * getCount creates it.
         */
        public OnBoardingPageFragment getFragmentItem(int position) {
            return onBoardingPageFragments[position];
        }

        @Override
        public Fragment getItem(int position) {

            OnBoardingPageFragment onBoardingPageFragment;

            OnBoardingPresenter.PAGE page = onBoardingPresenter.getPage(position);

            // PAGE_1 and any unlisted PAGE share the first branch. Only PAGE_3 carries a button
            // label, and only outside tutorial mode; PAGE_B uses its own label and text with the
            // PAGE_1 image.
            switch (page) {
                case PAGE_1:
                default:
                    onBoardingPageFragment = new OnBoardingPageFragment();
                    onBoardingPageFragment.setData(new OnBoardingPageData(
                            getString(R.string.app_name),
                            getString(R.string.OB_01_text1),
                            R.drawable.img_onboarding1_,
                            null, true, false));
                    break;

                case PAGE_2:
                    onBoardingPageFragment = new OnBoardingPageFragment();
                    onBoardingPageFragment.setData(new OnBoardingPageData(
                            null,
                            getString(R.string.OB_02_text1),
                            R.drawable.img_onboarding2_,
                            null, false, false));
                    break;

                case PAGE_3:
                    onBoardingPageFragment = new OnBoardingPageFragment();
                    onBoardingPageFragment.setData(new OnBoardingPageData(
                            null,
                            getString(R.string.OB_03_text1),
                            R.drawable.img_onboarding3_,
                            isTutorialScreen ? null : getString(R.string.OB_03_button),
                            false, false));
                    // Remembered so disableButtonAndGoToHome can turn this page's button off.
                    onBoardingPage4Fragment = onBoardingPageFragment;
                    break;

                case PAGE_B:
                    onBoardingPageFragment = new OnBoardingPageFragment();
                    onBoardingPageFragment.setData(new OnBoardingPageData(
                            getString(R.string.OB_01_label1),
                            getString(R.string.OB_01_text_AB),
                            R.drawable.img_onboarding1_,
                            null, true, true));
                    break;
            }

            // Stored before returning so getFragmentItem can find this page when it is selected.
            onBoardingPageFragments[position] = onBoardingPageFragment;
            return onBoardingPageFragment;
        }

        @Override
        public int getCount() {
            // The array is sized from the count on the first call and never reallocated, so the
            // count must not grow afterwards.
            int pagesSize = onboardingABTest ? 1 : onBoardingPresenter.getPages().length;

            if (onBoardingPageFragments == null) {
                onBoardingPageFragments = new OnBoardingPageFragment[pagesSize];
            }
            return pagesSize;
        }
    }
}
