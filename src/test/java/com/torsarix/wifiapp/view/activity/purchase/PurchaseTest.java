/*
 * Tests the web-view purchase screen. The screen creates the purchase and loads the payment page,
 * and it reacts to the app-scheme redirect that the page ends on. The test plays the user by
 * posting the payment form straight to the payment server. It then hands the 302 Location to the
 * screen's WebViewClient, as the WebView would. On success the purchase status is polled only
 * after a 5 s wait, and then the success screen opens. On refusal the error screen opens and no
 * poll is made. statusPolled scans the request log from an index taken right after sign-in. The
 * CountryGeocoder shadow is there for the catalogue flow the first test passes through.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.checklocation.CatalogueTest;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Buy a pass by card or PayPal in the payment web view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CatalogueTest.CountryGeocoder.class)
public class PurchaseTest {

    private static final String PASS = "AccessPass_1d_FonPublic";

    @Test
    public void paypalPaid_waitsThenPollsBilledAndShowsSuccess() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        // The log index taken after sign-in, so statusPolled ignores requests made earlier.
        int from = FreshProcess.received().size();
        // from the catalogue: the 1 day card unfolded, PayPal tapped
        Intent purchase = CatalogueTest.pay(CatalogueTest.catalogue("ES"), 2, R.id.textViewPaypalPay);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
        WebView webView = activity.findViewById(R.id.webViewPurchase);
        String page = paymentPage(webView);
        // The page is the failure message, so a wrong URL is printed in full.
        assertTrue(page, page.startsWith("https://pay.example/paypal?"));

        // The e-mail's "@" is form-encoded as %40 in the posted form body.
        String redirect = pay(page, "action=pay&email=ana%40example.com&password=pw");
        assertEquals("fonroamingapp://fon-purchase?result_code=success", redirect);
        // Hands the redirect to the screen's client as a WebView would; the app's own scheme
        // reports the result.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        shadowOf(Looper.getMainLooper()).idle();
        // A 2.5 s real-time sleep gives any poll sent without waiting the time to reach the log,
        // while the looper's clock does not advance.
        Thread.sleep(2500);
        assertFalse("PayPal's status is checked only after 5 s", statusPolled(from));

        // Advancing the main-looper clock 5 s runs the delayed status check and then opens the
        // success screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent success = SignedIn.nextStarted();
        assertTrue(statusPolled(from));
        assertEquals(GenericActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(activity.getString(R.string.BUY_success_title), success.getStringExtra("key_title"));
        // The success screen's button bundle carries the bought pass id as selected_pass_id.
        assertEquals(PASS, success.getBundleExtra("key_button_start_activity_bundle").getString("selected_pass_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentRefused_showsTheErrorScreen() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        int from = FreshProcess.received().size();
        // Builds the purchase directly from the extras instead of going through the catalogue.
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, purchaseIntent("Paypal")).setup().get();
        WebView webView = activity.findViewById(R.id.webViewPurchase);

        // A cancel on the payment page answers with the fail result code.
        String redirect = pay(paymentPage(webView), "action=cancel");
        assertEquals("fonroamingapp://fon-purchase?result_code=fail", redirect);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        Intent error = SignedIn.nextStarted();
        assertEquals(activity.getString(R.string.BUY_payment_error_title), error.getStringExtra("key_title"));
        // Once payment has failed, the screen never polls the purchase's status.
        assertFalse(statusPolled(from));
    }

    /** The extras the pass list sends for a pass bought in Spain. */
    private static Intent purchaseIntent(String paymentMethod) {
        return new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra(PurchaseActivity.EXTRA_LOCATION, "ES")
                .putExtra(PurchaseActivity.EXTRA_LANGUAGE, "en")
                .putExtra(PurchaseActivity.EXTRA_PAYMENT_METHOD, paymentMethod)
                .putExtra(PurchaseActivity.EXTRA_PASS_ID, PASS)
                .putExtra(PurchaseActivity.EXTRA_PASS_DURATION, "24 hours")
                .putExtra(PurchaseActivity.EXTRA_PASS_DESCRIPTION, "One day")
                .putExtra(PurchaseActivity.EXTRA_PASS_PRICE, "5.00 EUR");
    }

    /** The payment page the screen loads once the purchase is created. */
    private static String paymentPage(final WebView webView) throws Exception {
        return SignedIn.waitFor(new Callable<String>() {
            @Override
            public String call() {
                return shadowOf(webView).getLastLoadedUrl();
            }
        });
    }

    /** The user's answer on the payment page: its form posted, the redirect it answers. */
    private static String pay(String page, String form) throws Exception {
        // The purchase id is taken from the payment page's query, so the form is posted for the
        // purchase the screen created.
        String purchaseId = Uri.parse(page).getQueryParameter("purchaseId");
        HttpURLConnection connection = (HttpURLConnection) new URL("https://pay.example/paypal/pay").openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        // The body is fully written and the stream closed before the response code is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("purchaseId=" + URLEncoder.encode(purchaseId, "UTF-8") + "&" + form)
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private static boolean statusPolled(int from) {
        // Only requests logged since the given index are scanned, up to the log's current size.
        for (String request : FreshProcess.received().subList(from, FreshProcess.received().size())) {
            if (request.startsWith("GET api.example/roaming-proxy/me/purchases/")) {
                return true;
            }
        }
        return false;
    }
}
