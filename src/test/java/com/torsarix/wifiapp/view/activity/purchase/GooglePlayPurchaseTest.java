package com.torsarix.wifiapp.view.activity.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

/** Job A16: buy a pass through Google Play billing. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchaseTest {

    private static final String PASS = "AccessPass_1d_FonPublic";

    @Test
    public void a16_noPlayStore_answersUnpaid() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        PurchaseGooglePlayActivity activity = Robolectric.buildActivity(PurchaseGooglePlayActivity.class, intent()).setup().get();
        Intent error = SignedIn.nextStarted();
        assertEquals(GenericActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(activity.getString(R.string.BUY_payment_error_title), error.getStringExtra("key_title"));
        assertTrue(ReplacementServer.received().toString().contains("POST api.example/roaming-proxy/me/purchases"));
    }

    /** The extras the pass list sends for the Google Play option. */
    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), PurchaseGooglePlayActivity.class)
                .putExtra("location", "ES")
                .putExtra("language", "en")
                .putExtra("pass_id", PASS)
                .putExtra("pass_duration", "24 hours")
                .putExtra("pass_price", "5.00 EUR")
                .putExtra("payment_method", "GooglePlay");
    }
}
