/*
 * Tests the onboarding pager in three modes. On a first start without a user, the pages advance on
 * a timer, and the start button on the last page opens the coverage map. In the short variant,
 * switched on by a Remote Config value, there is a single page with a next button. As a tutorial
 * opened from Help, the last page has no start button and a close icon finishes the screen. The
 * SDK is reset after each test. visibleStartButton finds the start button by scanning the page
 * fragments, because the button lives inside a fragment's view and not in the activity layout.
 */
package com.torsarix.wifiapp.view.activity.onboarding;

import static com.torsarix.wifiapp.view.AppScreens.helpFromSettings;
import static com.torsarix.wifiapp.view.AppScreens.launchWithoutUser;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.resetSdk;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static com.torsarix.wifiapp.view.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.activity.mapcoverage.MapCoverageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** The onboarding pages after the first start, and replayed as a tutorial from Help. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    /**
     * Runs after every test, including one that failed, so SDK state does not carry over into the
     * next test.
     */
    @After
    public void resetTheSdk() {
        resetSdk();
    }

    @Test
    public void pagesAdvance_startOpensTheCoverageMap() throws Exception {
        OnBoardingActivity onboarding = start(OnBoardingActivity.class, launchWithoutUser());
        ViewPager pages = onboarding.findViewById(R.id.viewPagerOnBoarding);
        // The full flow has exactly 3 pages: indexes 0 to 2.
        assertEquals(3, pages.getAdapter().getCount());
        // After 6 s on the main-looper clock, the pager has advanced exactly one page, from index
        // 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pages.getCurrentItem());
        // Jumps to the last page, index 2, instead of waiting for the timer to get there.
        pages.setCurrentItem(2);
        // Idling lets the page change settle so that the last page's fragment view exists before
        // the scan.
        shadowOf(Looper.getMainLooper()).idle();

        Button startButton = visibleStartButton(onboarding);
        // The start button's label must be the OB_03_button string.
        assertEquals(onboarding.getString(R.string.OB_03_button), startButton.getText().toString());
        tap(startButton);
        // nextStarted checks that the next activity started is the coverage map.
        nextStarted(MapCoverageActivity.class);
    }

    @Test
    public void shortVariant_onePageWithItsNextButton() throws Exception {
        Intent intent = launchWithoutUser();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Saves the current active Remote Config map so the finally block can put it back.
        Map<String, String> fetched = ReflectionHelpers.getField(remoteConfig, "active");
        // Replaces the active values with a single entry, so any other key the screen reads is
        // absent during this test.
        ReflectionHelpers.setField(remoteConfig, "active", Collections.singletonMap("test_onboarding_short", "true"));
        try {
            OnBoardingActivity onboarding = start(OnBoardingActivity.class, intent);
            // The short variant has 1 page, no page indicator and no start button; the next button
            // takes its place.
            assertEquals(1, ((ViewPager) onboarding.findViewById(R.id.viewPagerOnBoarding)).getAdapter().getCount());
            assertEquals(View.GONE, onboarding.findViewById(R.id.circlePageIndicator).getVisibility());
            assertNull(visibleStartButton(onboarding));
            tap(onboarding.findViewById(R.id.button_next));
            nextStarted(MapCoverageActivity.class);
        } finally {
            // Restored even when an assertion fails, so later code does not see the short-variant
            // flag.
            ReflectionHelpers.setField(remoteConfig, "active", fetched);
        }
    }

    @Test
    public void tutorialFromHelp_closesWithoutStarting() throws Exception {
        HelpActivity help = helpFromSettings();
        tap(help.findViewById(R.id.textViewSeeTutorial));
        // The Help tap starts onboarding with KEY_TUTORIAL_SCREEN set to true, and that flag
        // selects the tutorial mode.
        Intent intent = nextStarted(OnBoardingActivity.class);
        assertTrue(intent.getBooleanExtra(OnBoardingActivity.KEY_TUTORIAL_SCREEN, false));

        // Started from the captured intent so the activity sees the tutorial flag.
        OnBoardingActivity tutorial = start(OnBoardingActivity.class, intent);
        ((ViewPager) tutorial.findViewById(R.id.viewPagerOnBoarding)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Even on the last page, index 2, the tutorial shows no start button; the close icon is
        // its only way out.
        assertNull(visibleStartButton(tutorial));
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.imageViewClose).getVisibility());
        tap(tutorial.findViewById(R.id.imageViewClose));
        assertTrue(tutorial.isFinishing());
    }

    /** The start button of the page that shows one, if any. */
    private static Button visibleStartButton(OnBoardingActivity onboarding) {
        // Returns the first visible start button found, or null; pages whose view has not been
        // created yet are skipped by the null check.
        for (Fragment page : onboarding.getSupportFragmentManager().getFragments()) {
            Button button = page.getView() == null ? null : (Button) page.getView().findViewById(R.id.button_start_app);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }
}
