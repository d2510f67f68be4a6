/*
 * Drives the signed-in drawer to its fourth menu row and checks the pager that opens there: it has
 * three pages, it moves to the second page on a timer, and a tap on the first partner logo in the
 * grid starts a view intent for that partner's web page. The SDK is reset after each test so that
 * one test's sign-in does not carry into the next.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import static com.torsarix.wifiapp.view.AppScreens.home;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.resetSdk;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The how-it-works pages; a partner's logo opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HowItWorksFragmentTest {

    @After
    public void resetTheSdk() {
        resetSdk();
    }

    @Test
    public void pagesSwipeOn_partnerLogoOpensItsPage() throws Exception {
        DrawerActivity drawer = home("ana@example.com", "secret123");
        ListView rows = drawer.findViewById(R.id.listViewDrawerMenu);
        // Position 3 is the fourth row, and it is also passed as the row id; idling the main
        // looper lets the resulting fragment change finish before the pager is looked up.
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pages = drawer.findViewById(R.id.viewPagerHowItWorks);
        assertEquals(3, pages.getAdapter().getCount());
        // Advancing the main looper's clock by six seconds lets the pager's timed move run, and
        // the next assertion requires that it moved exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        GridView partners = drawer.findViewById(R.id.gridview_partners);
        int first = partners.getAdapter().getCount() - 18;  // the header's cells come first
        partners.performItemClick(partners.getAdapter().getView(first, null, partners), first, first);
        // The next started activity must be a plain view of the partner's address, with nothing
        // else in between.
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.productsandservices.bt.com/?topicId=34239", page.getDataString());
    }
}
