/*
 * Drives the pass screen end to end against the test backend. The test signs in, grants storage
 * permissions and mounts shared storage, then redeems a promocode so that a gift pass appears, and
 * only then opens PassActivity. On the Available tab it finds the pending card without an invoice
 * link, unfolds it and opens the dialog that lists its networks. On the Used tab it tells the
 * bought pass from the gift by its burnt status. There it checks the invoice link, including when
 * a view is rebound, and the coverage and invoice taps. The helpers list, card and layout share
 * one fixed 1080 x 4000 px layout pass so that view holders exist before they are looked up.
 */
package com.torsarix.wifiapp.view.activity.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ramotion.foldingcell.FoldingCell;
import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity;
import com.torsarix.wifiapp.view.fragment.passused.PassUsedFragment;
import com.torsarix.wifiapp.view.fragment.promocode.PromocodeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The pass tabs, a card of each kind unfolded and the networks it works on, where a pass works, and a purchase's invoice. */
@RunWith(RobolectricTestRunner.class)
public class PassesTest {

    @Test
    public void tabsCoverageAndInvoice() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        // Both storage permissions are granted up front, so the invoice download below does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a phone with its shared storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Creates the shared storage directory in the sandbox so that files can be written under
        // it.
        Environment.getExternalStorageDirectory().mkdirs();
        // a gift from a promocode waits on the Available tab
        PromocodeActivity promocode = Robolectric.buildActivity(PromocodeActivity.class).setup().get();
        PromocodeTest.redeem(promocode, "SUMMER2026");
        // Waits for the success layout so the gift pass exists before the pass lists are loaded.
        SignedIn.waitFor(PromocodeTest.visible(promocode, R.id.layoutPromocodeOk));
        PassActivity activity = Robolectric.buildActivity(PassActivity.class).setup().get();
        // The Available tab must reach exactly 3 passes; the wait keeps polling until then.
        RecyclerView available = list(activity, R.id.recyclerview_passes_availables, 3);
        // the pending card without an invoice link
        int gift = 0;
        while (card(activity, available, gift).findViewById(R.id.textViewDownloadInvoice).getVisibility() != View.GONE
                || !activity.getString(R.string.status_pending_label).equals(status(card(activity, available, gift)))) {
            gift++;
        }
        // a tap unfolds the card; a tap on where it works lists the pass's networks
        View pending = unfold(activity, available, gift);
        pending.findViewById(R.id.textViewDescriptionPass).performClick();
        // Polls until the latest dialog exists and contains the networks list.
        RecyclerView networks = SignedIn.waitFor(new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                return ShadowDialog.getLatestDialog() == null ? null
                        : (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewPassAvailabilities);
            }
        });
        // A manual measure with unspecified specs and a layout at 1080 x 1000 make the dialog's
        // list create child views, so getChildAt(0) is the first network.
        networks.measure(0, 0);
        networks.layout(0, 0, 1080, 1000);
        assertEquals("Spain network", ((TextView) networks.getChildAt(0).findViewById(R.id.textViewNetworkName)).getText());
        // The dialog is dismissed before switching tabs so it does not sit over the pager.
        ShadowDialog.getLatestDialog().dismiss();

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView used = list(activity, R.id.recyclerview_passes_used, 2);
        // the burnt pass was bought, the expired one a gift
        String burnt = activity.getString(R.string.status_burnt_label);
        // The burnt card is the purchase: if card 0 is burnt, purchase is 0 and the gift is at 1;
        // otherwise purchase is 1 and the gift is at 0, so 1 - purchase always names the other
        // card.
        int purchase = burnt.equals(status(card(activity, used, 0))) ? 0 : 1;
        View purchaseCard = card(activity, used, purchase);
        assertEquals(View.VISIBLE, purchaseCard.findViewById(R.id.textViewDownloadInvoice).getVisibility());
        assertEquals(View.GONE, card(activity, used, 1 - purchase).findViewById(R.id.textViewDownloadInvoice).getVisibility());
        // Both cards are unfolded so the coverage and invoice views inside the purchase card can
        // be tapped.
        unfold(activity, used, 1 - purchase);
        unfold(activity, used, purchase);

        // a card recycled for a pass that was not bought shows no invoice link
        RecyclerView.ViewHolder holder = used.findViewHolderForAdapterPosition(purchase);
        // Rebinding the purchase's holder with the gift's data must hide the link, which shows
        // that binding resets visibility instead of keeping the old value.
        used.getAdapter().bindViewHolder(holder, 1 - purchase);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.textViewDownloadInvoice).getVisibility());
        // Binds the purchase back so the coverage and invoice taps below act on the bought pass
        // again.
        used.getAdapter().bindViewHolder(holder, purchase);

        purchaseCard.findViewById(R.id.linearLayoutCoverage).performClick();
        Intent coverage = SignedIn.nextStarted();
        assertEquals(PassMapCoverageActivity.class.getName(), coverage.getComponent().getClassName());
        // The network ids extra is matched through its toString, so the check holds whatever
        // collection type carries "FonCNT:ES".
        assertTrue(coverage.getExtras().get(PassUsedFragment.KEY_LOCALIZED_NETWORKS_ID).toString().contains("FonCNT:ES"));

        purchaseCard.findViewById(R.id.textViewDownloadInvoice).performClick();
        // The invoice tap starts a chooser, and the viewer intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = SignedIn.nextStarted();
        Intent viewer = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", viewer.getType());
        Uri pdf = viewer.getData();
        // The PDF is read as ISO-8859-1 so that each byte maps to one character and the plain
        // "INVOICE ORD-0990" text can be found.
        assertTrue(new String(Files.readAllBytes(new File(pdf.getPath()).toPath()), "ISO-8859-1").contains("INVOICE ORD-0990"));
        // The request log confirms that the invoice was fetched from the server for order
        // ORD-0990.
        assertTrue(FreshProcess.received().toString().contains("/me/invoice/ORD-0990"));
    }

    private static RecyclerView list(final PassActivity activity, final int id, final int passes) throws Exception {
        // On each poll the window is laid out again, and the list is returned only once its
        // adapter holds exactly the expected number of passes.
        return SignedIn.waitFor(new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                layout(activity);
                RecyclerView list = activity.findViewById(id);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == passes ? list : null;
            }
        });
    }

    /** Taps the card at the position and lets its unfolding end; the card, unfolded. */
    private static View unfold(PassActivity activity, RecyclerView list, int position) {
        View card = card(activity, list, position);
        card.findViewById(R.id.fold_cell).performClick();
        // 1300 ms of main-looper time lets the unfold animation finish before isUnfolded is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(((FoldingCell) card.findViewById(R.id.fold_cell)).isUnfolded());
        return card;
    }

    private static String status(View card) {
        return ((TextView) card.findViewById(R.id.textViewStatusHeader)).getText().toString();
    }

    private static View card(PassActivity activity, RecyclerView list, int position) {
        // Lays out first so the holder for the position exists; the card returned is the holder's
        // item view.
        layout(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(PassActivity activity) {
        // Idles first so posted adapter updates are applied before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Measures the window's root at exactly 1080 x 4000 px, so each card these short lists
        // hold is laid out and has a view holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }
}
