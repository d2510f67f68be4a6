/*
 * Robolectric tests of the promocode screen, run against the replacement server with a signed-in
 * user. They redeem a valid code and follow through to the drawer, refuse unknown, already-used
 * and empty codes, and show the generic error while the server is down. Results are read either
 * from the success panel or from the next error dialog. The tests count the server's recorded
 * requests that begin with the redeem prefix to tell whether a redeem was sent.
 */
package com.torsarix.wifiapp.view.fragment.promocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import replacement.ReplacementServer;

/** Redeem a promocode (the code that opens the game: FlappyBirdGameTest). */
@RunWith(RobolectricTestRunner.class)
public class PromocodeTest {

    /**
     * Every redeem request starts with this line prefix, and the code follows it in the path.
     */
    private static final String REDEEM = "POST api.example/roaming-proxy/me/promocodes/";

    @Test
    public void validCode_givesItsPassAndTheSuccessPanel() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready before the code is typed.
        final PromocodeActivity activity = Robolectric.buildActivity(PromocodeActivity.class).setup().get();
        redeem(activity, "SUMMER2026");

        SignedIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.layoutPromocodeOk).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(activity.getString(R.string.duration_5d_label),
                ((TextView) activity.findViewById(R.id.textViewCodeRedeemedDuration)).getText().toString());
        // A successful redeem is a POST to the code's passes path, for example
        // promocodes/SUMMER2026/passes.
        assertTrue(requested("SUMMER2026/passes"));

        activity.findViewById(R.id.buttonContinue).performClick();
        Intent home = SignedIn.nextStarted();
        assertEquals(DrawerActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home.getStringExtra("selected_pass_id"));
        // The default is false, so a true value shows that the extra was actually set.
        assertTrue(home.getBooleanExtra("show_tutorial", false));
    }

    @Test
    public void unknownUsedAndEmptyCodes_areRefused() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        PromocodeActivity activity = Robolectric.buildActivity(PromocodeActivity.class).setup().get();

        redeem(activity, "NOSUCHCODE");
        assertEquals(activity.getString(R.string.PC_invalid_error_text), errorDialogMessage());

        redeem(activity, "SUMMER2026");
        SignedIn.waitFor(visible(activity, R.id.layoutPromocodeOk));
        // The same code was redeemed successfully just before, so this second redeem must be
        // refused as already used.
        redeem(activity, "SUMMER2026");
        assertEquals(activity.getString(R.string.PC_redeemed_error_text), errorDialogMessage());

        // The count taken before the empty code is tried is compared afterwards, so the test
        // proves that no redeem request went out.
        int requests = redeemRequests();
        ((TextView) activity.findViewById(R.id.edit_text_promocode)).setText("");
        assertFalse(activity.findViewById(R.id.button_redeem_promocode).isEnabled());
        activity.findViewById(R.id.button_redeem_promocode).performClick();
        assertEquals(requests, redeemRequests());
    }

    @Test
    public void serverDown_redeemShowsTheGenericError() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        PromocodeActivity activity = Robolectric.buildActivity(PromocodeActivity.class).setup().get();
        // the server answers 503 with a plain-text body, not the JSON list of errors
        ReplacementServer.setDown("api.example", true);
        // The finally block brings the server back up even if the assertion fails, so its down
        // state does not reach later tests.
        try {
            redeem(activity, "SUMMER2026");
            assertEquals(activity.getString(R.string.generic_error), errorDialogMessage());
        } finally {
            ReplacementServer.setDown("api.example", false);
        }
    }

    /** Types the code and taps Redeem (also PassesTest's way to a gift pass). */
    public static void redeem(PromocodeActivity activity, String code) {
        ((TextView) activity.findViewById(R.id.edit_text_promocode)).setText(code);
        activity.findViewById(R.id.button_redeem_promocode).performClick();
    }

    public static Callable<Boolean> visible(final PromocodeActivity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    /** The message of the error dialog the screen shows next (the latest one, closed after). */
    private static String errorDialogMessage() throws Exception {
        // The dialog that was latest before the call is remembered, so an earlier dialog is never
        // read a second time.
        final Dialog before = ShadowDialog.getLatestDialog();
        Dialog dialog = SignedIn.waitFor(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                // A dialog counts only if it is new, not null and showing; until then the callable
                // returns null.
                return latest != before && latest != null && latest.isShowing() ? latest : null;
            }
        });
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing the dialog means it is no longer showing, so the next call waits for a fresh
        // one.
        dialog.dismiss();
        return message;
    }

    /** The redeem requests the server received (other tests' background requests reach it too). */
    private static int redeemRequests() {
        int requests = 0;
        for (String request : FreshProcess.received()) {
            // A request counts only if it starts with the redeem prefix, whatever code follows it.
            requests += request.startsWith(REDEEM) ? 1 : 0;
        }
        return requests;
    }

    private static boolean requested(String path) {
        for (String request : FreshProcess.received()) {
            if (request.startsWith(REDEEM + path)) {
                return true;
            }
        }
        return false;
    }
}
