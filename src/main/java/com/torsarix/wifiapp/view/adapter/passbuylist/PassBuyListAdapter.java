/*
 * A scrolling list of passes to buy is built from a map from country lists to pass lists.
 * updatePassBuyList flattens that map into a header row followed by its pass rows for each entry.
 * When showFonito is true, one more footer row is counted after the last element. Binding a pass
 * row wires a folding animation, the payment links allowed by the pass, and the coverage map link,
 * and each click is forwarded to the PassBuyListView. One isFolding flag, shared by all rows,
 * allows only one fold toggle at a time.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist;

import android.os.Handler;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.PassBuy;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListView;
import com.torsarix.wifiapp.view.adapter.passbuylist.viewholder.FooterPassBuyViewHolder;
import com.torsarix.wifiapp.view.adapter.passbuylist.viewholder.HeaderPassBuyViewHolder;
import com.torsarix.wifiapp.view.adapter.passbuylist.viewholder.PassBuyViewHolder;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PassBuyListAdapter extends RecyclerView.Adapter implements PassBuyViewHolder.Listener, FooterPassBuyViewHolder.Listener{

    /**
     * The footer view type, kept distinct from the header (0) and pass (1) view types in
     * PassBuyListElement.
     */
    private static final int STATE_FOOTER = 2;

    private final List<PassBuyListElement> listItems = new ArrayList<>();
    /**
     * This flag is shared by every row. It is set when a fold starts and cleared 1100 ms later,
     * and any click on a folding view in between is ignored.
     */
    private boolean isFolding = false;
    private boolean showFonito = false;
    private PassBuyListView passBuyListView;
    private String localizedCountryCode;
    private String localizedSsid;
    private RecyclerView.SmoothScroller smoothScroller;




    public PassBuyListAdapter(PassBuyListView passBuyList, boolean hideFonito) {

        this.passBuyListView = passBuyList;
        // This decides whether a footer row follows the list items, both in getItemCount and in
        // the position checks.
        showFonito = !hideFonito;
        // SNAP_TO_START scrolls until the target item's top lines up with the list's top. The same
        // scroller object is reused for each scroll.
        smoothScroller = new LinearSmoothScroller(passBuyListView.getActivity()) {
            @Override protected int getVerticalSnapPreference() {return LinearSmoothScroller.SNAP_TO_START;}};
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View itemView;

        // Any view type other than header or pass, which here can only be STATE_FOOTER, gets the
        // footer holder.
        if (viewType == PassBuyListElement.STATE_HEADER) { //Header

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_pass_buy, parent, false);
            viewHolder = new HeaderPassBuyViewHolder(itemView);

        } else if (viewType == PassBuyListElement.STATE_PASS) { //Pass card

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pass_buy, parent, false);
            viewHolder = new PassBuyViewHolder(itemView, this);

        } else { //Footer
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_pass_buy, parent, false);
            viewHolder = new FooterPassBuyViewHolder(itemView, this);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The footer occupies position listItems.size(), one past the last element, and exists
        // only when showFonito is true.
        if (position == listItems.size() && showFonito) { //Footer

            FooterPassBuyViewHolder footerHolder = (FooterPassBuyViewHolder) holder;
            footerHolder.bind();

        } else {

            PassBuyListElement element = listItems.get(position);

            if (element.isHeader()) { //If header

                final HeaderPassBuyViewHolder headerHolder = (HeaderPassBuyViewHolder) holder;

                headerHolder.bind(((HeaderElement) element).getCoverageCountries(), ((HeaderElement) element).getCoverageHeaderImage());


            } else { //If Pass Card

                final PassBuy passBuy = ((PassBuyElement) element).getPassBuy();
                final PassBuyViewHolder passBuyHolder = (PassBuyViewHolder) holder;
                passBuyHolder.bind(passBuy, ((PassBuyElement) element).isLastElement());

                final View folding = passBuyHolder.getFoldingView();
                folding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A click while another fold is animating does nothing.
                        if (!isFolding) {

                            ((FoldingCell) folding).toggle(false);
                            passBuyListView.onPassBuyItemListClicked(passBuy);
                            isFolding = true;

                            // Handler() uses the current thread's looper, and click callbacks run
                            // on the main thread, so the runnable runs there too.
                            Handler handler = new Handler();
                            // The holder is kept from being recycled while the fold animates, and
                            // it becomes recyclable again in the delayed runnable.
                            holder.setIsRecyclable(false);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    isFolding = false;
                                    holder.setIsRecyclable(true);
                                    // The expanded flag is flipped only after the delay, so it
                                    // records the state after this toggle.
                                    passBuy.setExpanded(!passBuy.isExpanded());

                                    // The list scrolls only if the cell ended unfolded and is
                                    // still on screen. It uses the position captured when this row
                                    // was bound, not a position recomputed at click time.
                                    if (((FoldingCell) folding).isUnfolded() && folding.isShown()) {

                                        smoothScroller.setTargetPosition(position);
                                        passBuyListView.getPassBuyRecyclerView().getLayoutManager().startSmoothScroll(smoothScroller);

                                    }
                                }
                            }, 1100);
                        }
                    }
                });


                final TextView textViewCreditCardPay = passBuyHolder.getTextViewCreditCardPay();
                final TextView textViewGooglePlayPay = passBuyHolder.getTextViewGooglePlayPay();
                final TextView textViewPaypalPay = passBuyHolder.getTextViewPaypalPay();
                final View dividerGooglePlayPay = passBuyHolder.getDividerGooglePlayPay();
                final View dividerPaypalPay = passBuyHolder.getDividerPaypalPay();
                final View mapCoverageLayout = passBuyHolder.getMapCoverageLayout();

                // Each payment link gets a click listener only when the pass allows that channel;
                // otherwise the link is hidden.
                if (passBuy.isCreditCardChannel()) {

                    textViewCreditCardPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            passBuyListView.onCreditCardPaymentClicked(passBuy);

                        }
                    });
                    textViewCreditCardPay.setVisibility(View.VISIBLE);
                    dividerGooglePlayPay.setVisibility(View.VISIBLE);

                } else {
                  textViewCreditCardPay.setVisibility(View.GONE);
                  dividerGooglePlayPay.setVisibility(View.GONE);
                }

                // Because this block runs after the credit card block, it sets the final
                // visibility of dividerGooglePlayPay.
                if (passBuy.isGooglePlayChannel()) {

                    textViewGooglePlayPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            passBuyListView.onGooglePlayPaymentClicked(passBuy);

                        }
                    });

                    textViewGooglePlayPay.setVisibility(View.VISIBLE);
                    dividerGooglePlayPay.setVisibility(View.VISIBLE);
                } else {
                   textViewGooglePlayPay.setVisibility(View.GONE);
                   dividerGooglePlayPay.setVisibility(View.GONE);
                }

                if (passBuy.isPaypalChannel()) {

                    textViewPaypalPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            passBuyListView.onPaypalPaymentClicked(passBuy);

                        }
                    });

                    textViewPaypalPay.setVisibility(View.VISIBLE);
                    dividerPaypalPay.setVisibility(View.VISIBLE);
                } else {
                   textViewPaypalPay.setVisibility(View.GONE);
                   dividerPaypalPay.setVisibility(View.GONE);
                }

                // Every coverage detail for this pass is handed to the view in one call.
                mapCoverageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        passBuyListView.onCoverageMapClick(passBuy.getProductId(), passBuy.getCoverageBoundary(), passBuy.getCoverageHotspotCount(), passBuy.getPassCoveragePosition(), passBuy.getApplicabilities());

                    }
                });

            }
        }

    }

    /**
     * For example, two groups with three passes each give 8 elements, and 9 rows with the footer.
     */
    @Override
    public int getItemCount() {

        int size = listItems.size();

        if (showFonito) {
            size = listItems.size() + 1;
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // This returns 2 for the footer position and otherwise 0 for header elements and 1 for
        // passes. Those are the values of STATE_HEADER and STATE_PASS that onCreateViewHolder
        // compares against.
        return (position == listItems.size() && showFonito) ? STATE_FOOTER : listItems.get(position).isHeader() ? 0 : 1;

    }


    /**
     * Each map entry is turned into one header followed by its passes, in the map's iteration
     * order. For example, key [ES, FR] with passes A and B gives Header, A, B, where only B is
     * marked last.
     */
    public void updatePassBuyList(HashMap<List<String>, List<PassBuy>> hashElements) {

        // The old rows are always dropped first. A null map leaves the list empty, with only the
        // footer row if showFonito is true.
        listItems.clear();

        if (hashElements != null) {

            Iterator categoriesIterator = hashElements.entrySet().iterator();

            while (categoriesIterator.hasNext()) {

                Map.Entry pair = (Map.Entry) categoriesIterator.next();
                List<String> headerElement = (List<String>) pair.getKey();
                List<PassBuy> passBuyList = (List<PassBuy>) pair.getValue();
                // This ends up pointing at the last pass added for this entry. It is reset per
                // entry, so a group with no passes adds only its header and marks nothing.
                PassBuyElement previousElement = null;

                // The empty string stays when the group's pass list is null or empty; otherwise
                // the first pass's coverage header is used.
                String imageBluePrintUrl = "";
                if (passBuyList != null && passBuyList.size() > 0) {

                    imageBluePrintUrl = passBuyList.get(0).getCoverageHeader();
                }

                HeaderElement header = new HeaderElement(headerElement, imageBluePrintUrl);
                listItems.add(header);

                if (passBuyList != null) {
                    for (PassBuy passBuy : passBuyList) {

                        previousElement = new PassBuyElement(false, passBuy);
                        listItems.add(previousElement);
                    }
                }

                if (previousElement != null)
                    previousElement.setLastElement(true);
            }
        }

        // The whole data set is reported as changed, so every visible row is rebound.
        notifyDataSetChanged();
    }


    /**
     * The footer holder's callback is passed straight on to the view.
     */
    @Override
    public void clickOnWhyFonFooter() {
        passBuyListView.clickOnWhyFonFooter();
    }

}
