package com.torsarix.wifiapp.view.fragment.promocode;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.ServerTestScreens;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

/** Refused promocodes: the first ApiError of the answer picks the message. */
@RunWith(RobolectricTestRunner.class)
public class PromocodeErrorsTest {

    private PromocodeActivity screen;

    @Before
    public void signedIn() throws Exception {
        ReplacementServer.reset();
        ServerTestScreens.storeUser("ana@example.com", "secret123", ServerTestScreens.login("ana@example.com", "secret123"));
        screen = Robolectric.buildActivity(PromocodeActivity.class).setup().get();
    }

    @Test
    public void refusedCodes_showTheirMessages() throws Exception {
        redeem("WINTER2019");
        assertTrue(ServerTestScreens.waitForText(screen, screen.getString(R.string.PC_expired_error_text)));
        redeem("NO-SUCH-CODE");
        assertTrue(ServerTestScreens.waitForText(screen, screen.getString(R.string.PC_invalid_error_text)));
        redeem("SUMMER2026");
        redeem("SUMMER2026");
        assertTrue(ServerTestScreens.waitForText(screen, screen.getString(R.string.PC_redeemed_error_text)));
    }

    private void redeem(String code) {
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null) {
            shown.dismiss();
        }
        ((TextView) screen.findViewById(R.id.edit_text_promocode)).setText(code);
        screen.findViewById(R.id.button_redeem_promocode).performClick();
    }
}
