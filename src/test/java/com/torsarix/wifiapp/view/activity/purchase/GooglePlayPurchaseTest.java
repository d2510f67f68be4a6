/*
 * Tests the Google Play purchase screen in two cases. When no billing service is bound, the screen
 * still posts the purchase to the API and then opens the generic screen with the payment error
 * title. In the second case, PaidStore is bound as the Play Store's billing service. It records
 * the product id and developer payload that the screen passes to getBuyIntent. The test then
 * returns a paid result carrying that payload to the screen's activity result. It checks the
 * receipt request the app sends with the purchase and signature, and the error screen that
 * follows. intent() builds the same extras for both tests.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import android.content.Intent;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Buy a pass through Google Play billing. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchaseTest {

    /**
     * The pass id sent in the extras; the store receives it lowercased.
     */
    private static final String PASS = "AccessPass_1d_FonPublic";

    @Test
    public void noPlayStore_answersUnpaid() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        // No billing service is registered here, so the screen cannot reach Google Play.
        PurchaseGooglePlayActivity activity = Robolectric.buildActivity(PurchaseGooglePlayActivity.class, intent()).setup().get();
        // nextStarted returns the next activity the app started, here the generic screen.
        Intent error = SignedIn.nextStarted();
        assertEquals(GenericActivity.class.getName(), error.getComponent().getClassName());
        // The generic screen's title extra is the payment error title.
        assertEquals(activity.getString(R.string.BUY_payment_error_title), error.getStringExtra("key_title"));
        // The purchase is created on the API with a POST even though Google Play is not available.
        assertTrue(FreshProcess.received().toString().contains("POST api.example/roaming-proxy/me/purchases"));
    }

    /**
     * A store that answers paid (only this test double does): the purchase data goes to the
     * receipt check, which has no store key and refuses it, so the screen shows the error.
     */
    @Test
    public void paidInTheStore_receiptCheckedAndRefused() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        Application app = RuntimeEnvironment.getApplication();
        final PaidStore store = new PaidStore();
        // Binds the stub to the billing bind intent, matched by action and the Play Store package,
        // so the screen's bindService connects to PaidStore.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
        PurchaseGooglePlayActivity activity = Robolectric.buildActivity(PurchaseGooglePlayActivity.class, intent()).setup().get();
        // The payload is set in getBuyIntent, so this wait ends once the screen has asked the
        // store for a buy intent.
        SignedIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store.payload != null;
            }
        });
        // The product id sent to the store is the pass id lowercased: "AccessPass_1d_FonPublic"
        // becomes "accesspass_1d_fonpublic".
        assertEquals(PASS.toLowerCase(), store.sku);

        // the store's purchase screen answers paid
        JSONObject purchase = new JSONObject()
                .put("orderId", "GPA.1234").put("packageName", app.getPackageName()).put("productId", store.sku)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("developerPayload", store.payload).put("purchaseToken", "token-1");
        // Answers the intent-sender request the screen launched from BUY_INTENT with RESULT_OK,
        // response code 0, the purchase JSON echoing the store's payload, and a signature.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                        .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl"));

        // A final reference for the anonymous Callable below to use.
        final Application application = app;
        // getNextStartedActivity removes each intent it returns, so any activity started before
        // the generic screen is dropped while polling.
        Intent error = SignedIn.waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent next = shadowOf(application).getNextStartedActivity();
                return next == null || next.getComponent() == null
                        || !next.getComponent().getClassName().equals(GenericActivity.class.getName()) ? null : next;
            }
        });
        assertEquals(activity.getString(R.string.BUY_payment_error_title), error.getStringExtra("key_title"));
        // If several receipt requests were logged, the last one is kept.
        String receipt = null;
        for (String request : FreshProcess.received()) {
            if (request.startsWith("GET pay.example/googleplay/receipt?order=ORD-")) {
                receipt = request;
            }
        }
        // The receipt is the failure message so a mismatch prints the whole request; the purchase
        // id and the signature must both be passed through as query parameters.
        assertTrue(receipt, receipt.contains("&purchaseId=NewCM_AndroidORD-") && receipt.contains("&inAppSignature=c2lnbmF0dXJl"));
    }

    /** The Play Store's billing service: every product for sale, every purchase paid. */
    static final class PaidStore extends IInAppBillingService.Stub {
        /**
         * volatile because the binder methods may write these fields on a different thread from
         * the one the test reads them on.
         */
        volatile String sku;
        volatile String payload;

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // 0 is the billing API's OK response, so billing counts as supported for every type.
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            return ok();
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            // The buy intent is a PendingIntent for the purchase action; the screen launches it as
            // an intent sender, and the test later reads back that request's code.
            Bundle answer = ok();
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
            // Records the product id and payload for the test's assertions and its faked purchase
            // result.
            this.sku = sku;
            this.payload = payload;
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            // Empty item, data and signature lists mean the user owns no earlier purchases.
            Bundle answer = ok();
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String token) {
            // Every consume call reports success.
            return 0;
        }

        @Override
        public int stub(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String sku,
                                                String type, String payload) {
            // These extended buy and history calls answer null, so a flow that relied on them
            // would get no bundle.
            return null;
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload,
                                              Bundle extraParams) {
            return null;
        }

        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String token, Bundle extraParams) {
            return null;
        }

        @Override
        public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
            return 0;
        }

        /**
         * The base answer for the Bundle-returning calls: response code 0 and nothing else.
         */
        private static Bundle ok() {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            return answer;
        }
    }

    /** The extras the pass list sends for the Google Play option. */
    static Intent intent() {
        // The keys are plain string literals matching those the pass list sends for the Google
        // Play option.
        return new Intent(RuntimeEnvironment.getApplication(), PurchaseGooglePlayActivity.class)
                .putExtra("location", "ES")
                .putExtra("language", "en")
                .putExtra("pass_id", PASS)
                .putExtra("pass_duration", "24 hours")
                .putExtra("pass_price", "5.00 EUR")
                .putExtra("payment_method", "GooglePlay");
    }
}
