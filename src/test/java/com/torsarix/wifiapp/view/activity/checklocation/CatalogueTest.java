/*
 * Drives the check-location screen under Robolectric with a simulated GPS fix, then checks which
 * screen it opens next. A shadowed geocoder places every point in the country the test chooses.
 * locate grants the location permissions, enables GPS, stores the country in CountryGeocoder's
 * static field and returns the next started intent. catalogue builds the product list from that
 * intent, waits for it to load and lays it out. pay then unfolds one card and taps a pay button.
 * The country must be set before the fix is delivered, and catalogue must run before pay, because
 * pay reads view holders that exist only after layout.
 */
package com.torsarix.wifiapp.view.activity.checklocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ramotion.foldingcell.FoldingCell;
import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseActivity;
import com.torsarix.wifiapp.view.activity.whyfon.WhyFonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** The user's country from the location, then its catalogue, a card unfolded to pay; the "why" page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CatalogueTest.CountryGeocoder.class)
public class CatalogueTest {

    /** The phone's geocoder: every point lies in the country the test sets. */
    @Implements(Geocoder.class)
    public static class CountryGeocoder {
        /**
         * Static, so one value is shared by every use of the shadow; locate sets it before each
         * fix, and the last value set stays in place for any later geocoding.
         */
        static String country;

        /**
         * Replaces Geocoder.getFromLocation: it ignores the coordinates and maxResults and returns
         * a list of exactly one address in a US locale that carries only the country code, which
         * has no code when country is null.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setCountryCode(country);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void countryFoundAndItsCatalogueShownByCoverage() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        PassBuyListActivity activity = catalogue("ES");
        // The log text that FreshProcess.received returns must include the products query, so the
        // catalogue came from that request.
        assertTrue(FreshProcess.received().toString().contains("GET api.example/roaming-proxy/products?"));
        // texts walks the list depth-first and appends each text followed by '|', so an empty
        // TextView shows up as '||' between its neighbours, as in "1 hour||2,00".
        String shown = texts(activity.findViewById(R.id.recyclerViewPassBuyList), new StringBuilder()).toString();
        // the ES products grouped by coverage: 1 hour and 1 day on all networks, 30 days
        // international; net + tax, with the configured original prices
        assertTrue(shown, shown.startsWith("All networks|1 hour||2,00") && shown.contains("|1 day||5,00")
                && shown.contains("|International|30 days||20,00"));
        // The footer's intent is read here so that it is consumed before pay, whose own
        // nextStarted must return the purchase screen.
        activity.findViewById(R.id.layoutBuyPassesFooter).performClick();
        assertEquals(WhyFonActivity.class.getName(), SignedIn.nextStarted().getComponent().getClassName());
        // Unfolds the card at adapter position 1 and pays by credit card; the extras name the pass
        // and the payment method the purchase screen receives.
        Intent purchase = pay(activity, 1, R.id.textViewCreditCardPay);
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("AccessPass_1h_FonPublic", purchase.getStringExtra("pass_id"));
        assertEquals("RBS", purchase.getStringExtra("payment_method"));
    }

    /** The catalogue the check-location screen opens for the country, shown and laid out. */
    public static PassBuyListActivity catalogue(String country) throws Exception {
        // The fix is not a mock fix, so the screen must open the list with the geocoded country
        // code in key_localized_country_code.
        Intent list = locate(country, false);
        assertEquals(PassBuyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(country, list.getStringExtra("key_localized_country_code"));
        // setup() runs the activity through create, start, resume and visible, which lets it begin
        // loading its products.
        final PassBuyListActivity activity = Robolectric.buildActivity(PassBuyListActivity.class, list).setup().get();
        final RecyclerView catalogue = activity.findViewById(R.id.recyclerViewPassBuyList);
        // The condition holds only once an adapter is set and holds more than three items, so a
        // country whose list has three or fewer items would never satisfy it.
        SignedIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() > 3;
            }
        });
        // Lays out the list so the RecyclerView binds view holders; without this,
        // findViewHolderForAdapterPosition in pay would find none.
        layout(activity);
        return activity;
    }

    /** The user unfolds the card at the position and taps one of its pay buttons: the screen it opens. */
    public static Intent pay(PassBuyListActivity activity, int position, int button) throws Exception {
        RecyclerView catalogue = activity.findViewById(R.id.recyclerViewPassBuyList);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the call chain then throws a NullPointerException; catalogue's tall layout keeps the
        // early positions bound.
        FoldingCell card = catalogue.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.folding_cell);
        card.performClick();
        // Advances the paused main looper's clock by 1.1 s so that work the click posted with a
        // delay runs before the unfolded check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(card.isUnfolded());
        card.findViewById(button).performClick();
        // The pay button starts the next screen; its intent is returned for the caller to inspect.
        return SignedIn.nextStarted();
    }

    @Test
    public void mockLocationRefused_andACountryWithoutProducts() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        // A fix flagged as mock is refused: the generic error page opens, and its button extra
        // points back to the check-location screen.
        Intent error = locate("ES", true);
        assertEquals(GenericActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(CheckLocationActivity.class.getName(), error.getStringExtra("key_button_start_activity"));

        // IT yields a list intent, but building the list opens the no-products error page instead,
        // identified by its title extra.
        Intent list = locate("IT", false);
        Robolectric.buildActivity(PassBuyListActivity.class, list).setup();
        Intent none = SignedIn.nextStarted();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.BUY_products_error_title),
                none.getStringExtra("key_title"));
    }

    /**
     * The check-location screen on a phone whose GPS gives a fix in the country (from a mock
     * provider when mock): the screen it opens next.
     */
    private static Intent locate(String country, boolean mock) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and GPS is enabled before the activity starts, and
        // the country is set first so that any geocoding sees it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CountryGeocoder.country = country;

        Robolectric.buildActivity(CheckLocationActivity.class).setup();
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.4168);
        fix.setLongitude(-3.7038);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setMock(mock);
        // Each call re-delivers the fix and drains the main looper, then returns the next started
        // activity's intent, which is null until the screen has navigated.
        return SignedIn.waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                shadowOf(locationManager).simulateLocation(fix);
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        });
    }

    /**
     * Depth-first over the view tree: every TextView, including Buttons since they extend
     * TextView, appends its text and a '|'; non-group views of other types add nothing.
     */
    private static StringBuilder texts(View view, StringBuilder into) {
        if (view instanceof TextView) {
            into.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void layout(PassBuyListActivity activity) {
        // Runs pending main-thread work so that adapter updates are applied before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Measures the window exactly at 1080 by 8000 pixels, tall enough to lay out many rows at
        // once so pay can reach a position without scrolling.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }
}
