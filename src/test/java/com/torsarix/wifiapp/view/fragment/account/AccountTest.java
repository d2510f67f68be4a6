/*
 * Signs in, opens home and picks the drawer's Account row. It then waits until the passes carousel
 * holds a given number of cards and works on the card views. The tests cover several cases:
 * activating a pending pass, its PUT and the tutorial whose switch turns it off; a referral pass
 * shown with a dialog after another account redeems the code; a reopen while the API host is down,
 * served from cache with activation disabled; a gift intent while offline, which shows the welcome
 * tutorial over two cached cards; and the rate card after five connections, both liked and
 * disliked. Card views are only looked up after layout, so holders exist.
 */
package com.torsarix.wifiapp.view.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.view.activity.activatedpasstutorial.ActivatedPassTutorialActivity;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.adapter.pass.PassAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import replacement.ReplacementServer;

/** The own passes (activate one, tutorials, referral pass) and the rate card. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void passesShownOneActivatedAndItsTutorialTurnedOff() throws Exception {
        Intent home = SignedIn.start("ana@example.com", "secret123");
        DrawerActivity drawer = openAccount(home);
        // Two cards are expected: the pending pass first, then the available one.
        PassAdapter passes = passes(drawer, 2);
        assertEquals(Pass.STATUS.PENDING, passes.getPassInPosition(0).getStatus());
        assertEquals(Pass.STATUS.AVAILABLE, passes.getPassInPosition(1).getStatus());
        String pending = passes.getPassInPosition(0).getPassId();

        // Activates the pending pass at position 0.
        holderView(drawer, 0).findViewById(R.id.button_pass_activate).performClick();
        // The request must carry the pending pass's id in its path and the new status AVAILABLE in
        // its body.
        SignedIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FreshProcess.received().contains("PUT api.example/roaming-proxy/me/passes/" + pending
                        + "/status\n{\"status\":\"AVAILABLE\"}");
            }
        });
        // the tutorial opens 2 s after the app has the activation's answer, which may come after
        // the server has the request
        Intent tutorial = SignedIn.waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                // Each poll advances the looper one second, so the two-second delay passes within
                // two polls once the answer is in.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        });
        assertEquals(ActivatedPassTutorialActivity.class.getName(), tutorial.getComponent().getClassName());

        ActivatedPassTutorialActivity activity = Robolectric.buildActivity(ActivatedPassTutorialActivity.class, tutorial)
                .setup().get();
        ((CompoundButton) activity.findViewById(R.id.switchNoShowMore)).setChecked(true);
        // With the switch on, closing stores false for the activated-pass tutorial.
        activity.findViewById(R.id.buttonCloseTutorial).performClick();
        assertFalse(new UserDatasource(RuntimeEnvironment.getApplication()).loadShowActivatedPassTutorial());
    }

    @Test
    public void referralPassGranted_showsItsDialog() throws Exception {
        Intent home = SignedIn.start("ana@example.com", "secret123");
        // Another account redeems the signed-in user's code, then the original user logs back in.
        // The granted pass makes the three cards awaited below.
        SignedIn.login("newcomer@example.com", "secret123");
        redeem("ANA2018");
        SignedIn.login("ana@example.com", "secret123");
        DrawerActivity drawer = openAccount(home);
        passes(drawer, 3);
        Dialog dialog = SignedIn.waitFor(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                // Returns null until some dialog has been shown, so the wait lasts until the
                // granted pass's dialog appears.
                return ShadowDialog.getLatestDialog();
            }
        });
        assertNotNull(dialog.findViewById(R.id.buttonContinue));
    }

    @Test
    public void offline_showsTheCachedPasses() throws Exception {
        Intent home = SignedIn.start("ana@example.com", "secret123");
        passes(openAccount(home), 2);
        // The first opening above filled the cache. With the host down, the reopened screen must
        // still list the same two cards, show the footer and disable activation. The finally block
        // restores the host for later tests.
        ReplacementServer.setDown("api.example", true);
        try {
            DrawerActivity again = openAccount(home);
            PassAdapter cached = passes(again, 2);
            assertEquals(View.VISIBLE, again.findViewById(R.id.relative_layout_flooter).getVisibility());
            assertFalse(holderView(again, 0).findViewById(R.id.button_pass_activate).isEnabled());
            assertEquals(Pass.STATUS.PENDING, cached.getPassInPosition(0).getStatus());
        } finally {
            ReplacementServer.setDown("api.example", false);
        }
    }

    @Test
    public void offlineAfterAGift_welcomeTutorialOverTheCachedPasses() throws Exception {
        Intent home = SignedIn.start("ana@example.com", "secret123");
        // The controller is kept so that a new intent can be delivered to the same running drawer.
        ActivityController<DrawerActivity> screen = Robolectric.buildActivity(DrawerActivity.class, home).setup();
        final DrawerActivity drawer = screen.get();
        ((ListView) drawer.findViewById(R.id.listViewDrawerMenu)).performItemClick(null, 1, 1);
        passes(drawer, 2);
        ReplacementServer.setDown("api.example", true);
        try {
            // the present screen's Continue after a gift was redeemed, which the cache does not hold yet
            Intent gift = new Intent(drawer, DrawerActivity.class).putExtra("selected_pass_id", "gift-pass-new")
                    .putExtra("show_tutorial", true);
            // newIntent hands the gift extras to the running activity instead of starting another
            // one.
            screen.newIntent(gift);
            SignedIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    View shown = drawer.findViewById(R.id.relativeLayoutWelcomeTutorial);
                    return shown != null && shown.getVisibility() == View.VISIBLE;
                }
            });
            // The gift's pass is not in the cache, so the carousel still holds two cards.
            assertEquals(2, passes(drawer, 2).getItemCount());
        } finally {
            ReplacementServer.setDown("api.example", false);
        }
    }

    @Test
    public void rateCardAfterFiveConnections_likeOpensTheStoreDislikeTakesFeedback() throws Exception {
        Intent home = SignedIn.start("ana@example.com", "secret123");
        UserDatasource user = new UserDatasource(RuntimeEnvironment.getApplication());
        // With five recorded connections the carousel gains a third card, the rate card, at
        // position 0.
        for (int i = 0; i < 5; i++) {
            user.addNewWifiConnection();
        }
        DrawerActivity drawer = openAccount(home);
        passes(drawer, 3);
        holderView(drawer, 0).findViewById(R.id.button_like).performClick();
        // Layout runs again so the buttons that the like step reveals are bound before they are
        // looked up.
        layout(drawer);
        holderView(drawer, 0).findViewById(R.id.button_sure).performClick();
        Intent store = SignedIn.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened with a market URI built from the app's package name.
        assertEquals("market://details?id=" + drawer.getPackageName(), store.getDataString());
        layout(drawer);
        holderView(drawer, 0).findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Polls until the rate flag is stored as true.
        SignedIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user.loadUserRateApp();
            }
        });

        // not shown again; a user who dislikes gives feedback and is not asked again either
        passes(openAccount(home), 2);
        // Clearing the flag brings the rate card back, giving the three cards awaited below.
        user.saveUserRateApp(false);
        DrawerActivity disliked = openAccount(home);
        passes(disliked, 3);
        holderView(disliked, 0).findViewById(R.id.button_could_better).performClick();
        layout(disliked);
        ((TextView) holderView(disliked, 0).findViewById(R.id.edit_text_feedback)).setText("Slow");
        // Sending feedback also stores the rate flag, which the wait below checks.
        holderView(disliked, 0).findViewById(R.id.button_get_to_work).performClick();
        SignedIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user.loadUserRateApp();
            }
        });
    }

    /** The home screen, then its drawer's Account row. */
    private static DrawerActivity openAccount(Intent home) {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, home).setup().get();
        ListView rows = drawer.findViewById(R.id.listViewDrawerMenu);
        // Position 1 of the drawer list is the Account row.
        rows.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return drawer;
    }

    /** The carousel's adapter once it holds the given number of cards. */
    private static PassAdapter passes(final DrawerActivity drawer, final int cards) throws Exception {
        return SignedIn.waitFor(new Callable<PassAdapter>() {
            @Override
            public PassAdapter call() {
                RecyclerView carousel = drawer.findViewById(R.id.recyclerview_account_passes);
                PassAdapter adapter = carousel == null ? null : (PassAdapter) carousel.getAdapter();
                // Anything other than an adapter with exactly the awaited count returns null, so
                // waitFor keeps polling until the count matches.
                return adapter != null && adapter.getItemCount() == cards ? adapter : null;
            }
        });
    }

    private static View holderView(DrawerActivity drawer, int position) {
        layout(drawer);
        RecyclerView carousel = drawer.findViewById(R.id.recyclerview_account_passes);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // is why layout runs first.
        return carousel.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(DrawerActivity drawer) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = drawer.getWindow().getDecorView();
        // Measures and lays out the whole window at a fixed 1080 by 1920 pixels, so the
        // RecyclerView creates holders for the positions that fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Redeems a code as the signed-in user, through the promocode screen. */
    private static void redeem(String code) throws Exception {
        // The promocode screen is built fresh while the other account is logged in, so the code is
        // redeemed as that account.
        final com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity activity =
                Robolectric.buildActivity(com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edit_text_promocode)).setText(code);
        activity.findViewById(R.id.button_redeem_promocode).performClick();
        SignedIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The redeem counts as done once the success layout is visible.
                return activity.findViewById(R.id.layoutPromocodeOk).getVisibility() == View.VISIBLE;
            }
        });
    }
}
