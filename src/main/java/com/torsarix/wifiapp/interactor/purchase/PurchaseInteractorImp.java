/*
 * Starts a pass purchase through the passes service and then confirms that the purchase was
 * billed. purchase loads the stored access token and asks the service to begin a purchase. It
 * turns the reply's callback URL either into a full GET URL or into a URL plus a POST body, and
 * hands that to the listener together with the purchase id. isSuccessUrl and isErrorUrl test URLs
 * against fixed result markers. validatePassBilled polls the purchase status on its own thread and
 * always reports back on the main looper.
 */
package com.torsarix.wifiapp.interactor.purchase;

import android.os.Handler;
import android.os.Looper;

import com.torsarix.wifiapp.model.entity.purchase.PurchaseResponse;
import com.torsarix.wifiapp.model.entity.purchase.PurchaseStatus;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.listener.Listener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import javax.inject.Inject;

public class PurchaseInteractorImp implements PurchaseInteractor {

    /**
     * Upper bound on status polls in validatePassBilled; with the 2000 ms delay below, it gives up
     * after about 10 × 2 s = 20 s plus the time each status call takes.
     */
    private static final int STATUS_ATTEMPTS = 10;
    /**
     * Milliseconds to sleep before every poll, the first included, so the first status check
     * happens about 2 s after validatePassBilled is called.
     */
    private static final int STATUS_ATTEMPTS_DELAY = 2000;

    /**
     * Package-private so the members injector in this package can assign it after construction; it
     * supplies the bearer token for both service calls.
     */
    @Inject
    UserDatasource userDatasource;

    @Inject
    PassesServiceImpl passesServiceImpl;

    /**
     * Leaves both injected fields null; every method dereferences them, so they need the members
     * injector to have run first, as the factory does right after construction.
     */
    @Inject
    public PurchaseInteractorImp() {
    }

    @Override
    public void purchase(String location, String language, String paymentMethod, String productId,
            final Listener<PurchaseInteractor.SUCCESS, PurchaseInteractor.ERROR> listener) {
        final String bearerToken = userDatasource.loadAccessToken();
        // The token is read once per purchase and passed unchanged; the service answers through
        // the anonymous listener below, which converts its results into this interactor's SUCCESS
        // or ERROR.
        passesServiceImpl.purchase(bearerToken, location, language, paymentMethod, productId,
                new Listener<PurchaseResponse, String>() {
                    @Override
                    public void onSuccess(PurchaseResponse purchaseResponse) {
                        // Serialises the callback query map as key=value pairs joined by '&'; only
                        // values are URL-encoded and keys go in verbatim, e.g. {plan=day pass,
                        // ref=a&b} gives plan=day+pass&ref=a%26b, with pairs in the map's
                        // iteration order.
                        StringBuilder stringBuilderParams = new StringBuilder();
                        // Used only to tell the first pair apart, so '&' goes between pairs and
                        // never before the first one.
                        int count = 0;
                        // Cleared when encoding fails, so the GET/POST branch below is skipped and
                        // the listener receives only the one error.
                        boolean readyToSend = true;
                        for (Map.Entry<String, String> e : purchaseResponse.getCallbackUrl().getQuery().entrySet()) {
                            if (count != 0) {
                                stringBuilderParams.append("&");
                            }
                            stringBuilderParams.append(e.getKey());
                            stringBuilderParams.append("=");
                            try {
                                stringBuilderParams.append(URLEncoder.encode(e.getValue(), "UTF-8"));
                            } catch (UnsupportedEncodingException ex) {
                                FonLogger.e("PURCHASE_INTERACTOR", "Exception in URLEncoder.encode", ex);
                                readyToSend = false;
                                // The error is reported from inside the loop, and break stops any
                                // further pairs, so onSuccess is never also called.
                                listener.onError(new ERROR("Exception in URLEncoder.encode: " + ex.getMessage()));
                                break;
                            }
                            count++;
                        }
                        if (readyToSend) {
                            // The method is compared case-sensitively, so only exactly GET or POST
                            // is accepted; with an empty query map a GET result is the URL
                            // followed by a bare '?'.
                            if (purchaseResponse.getCallbackUrl().getMethod().equals("GET")) {
                                SUCCESS success =
                                        new SUCCESS(purchaseResponse.getId(),
                                                purchaseResponse.getCallbackUrl().getUrl() + "?" + stringBuilderParams.toString(), null);
                                listener.onSuccess(success);
                            } else if (purchaseResponse.getCallbackUrl().getMethod().equals("POST")) {
                                // For POST the URL stays unchanged and the encoded pairs become
                                // the body; getBytes uses the platform default charset, and values
                                // are already plain ASCII after URL encoding.
                                byte[] postData = stringBuilderParams.toString().getBytes();
                                SUCCESS success =
                                        new SUCCESS(purchaseResponse.getId(),
                                                purchaseResponse.getCallbackUrl().getUrl(), postData);
                                listener.onSuccess(success);
                            } else {
                                listener.onError(new ERROR("Purchase callback method is not GET or POST"));
                            }
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // Service failures are passed through with their message text unchanged.
                        listener.onError(new ERROR(error));
                    }
                });
    }

    @Override
    public boolean isSuccessUrl(String urlString) {
        // Null gives false; otherwise a URL is a success if it exactly equals the app-scheme
        // success URL or if it contains the checkout-done fragment anywhere, so text after the
        // fragment still matches.
        return urlString != null &&
                (urlString.equals("fonroamingapp://fon-purchase?result_code=success") ||
                        urlString.contains("#/checkout/done"));
    }

    @Override
    public boolean isErrorUrl(String urlString) {
        // Only an exact match counts, so the fail URL with any extra parameter is not reported as
        // an error.
        return urlString != null &&
                urlString.equals("fonroamingapp://fon-purchase?result_code=fail");
    }

    @Override
    public void validatePassBilled(final String purchaseId, final Listener<Void, ERROR> listener) {
        // Runs on a new thread because every poll sleeps and calls getPurchaseStatus
        // synchronously; both outcomes are posted to the main looper, so the listener runs only on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String bearerToken = userDatasource.loadAccessToken();
                // Declared outside the loop so that the final error can report the last status
                // seen, or the text null if every poll returned null.
                String status = null;
                for (int i = 0; i < STATUS_ATTEMPTS; i++) {
                    try {
                        Thread.sleep(STATUS_ATTEMPTS_DELAY);
                    } catch (InterruptedException e) {
                        FonLogger.e("PURCHASE_INTERACTOR", "ValidatePass - Exception in sleep", e);
                        // Restores the interrupt flag that sleep cleared; the loop still goes on
                        // to the status call for this attempt.
                        Thread.currentThread().interrupt();
                    }
                    FonLogger.i("PURCHASE_INTERACTOR",
                            "ValidatePass - PassesServiceImpl.getPurchaseStatus...");
                    status = passesServiceImpl.getPurchaseStatus(bearerToken, purchaseId);
                    // A null status counts as one used attempt, and polling continues.
                    if (status != null) {
                        // Statuses are compared with enum constant names, so only the exact
                        // constant spelling matches.
                        if (status.equals(PurchaseStatus.BILLED.name())) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    FonLogger.i("PURCHASE_INTERACTOR", "ValidatePass - onSuccess");
                                    listener.onSuccess(null);
                                }
                            });
                            // Returning here skips the error post below, so exactly one of
                            // onSuccess or onError is delivered.
                            return;
                        } else if (!status.equals(PurchaseStatus.WAITING_RESPONSE.name()) &&
                                !status.equals(PurchaseStatus.PAYMENT_PENDING.name()) &&
                                !status.equals(PurchaseStatus.PAID.name())) {
                            // Any non-null status other than BILLED, WAITING_RESPONSE,
                            // PAYMENT_PENDING or PAID ends polling at once; for example, such a
                            // status on the third poll is reported after about 6 s.
                            break;
                        }
                    }
                }
                // Copied into a final local so the anonymous Runnable can capture it, since status
                // is reassigned inside the loop.
                final String finalStatus = status;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        FonLogger.i("PURCHASE_INTERACTOR", "ValidatePass - onError");
                        listener.onError(new ERROR("Last purchase status: " +
                                (finalStatus != null ? finalStatus : "null")));
                    }
                });
            }
        }).start();
    }
}
