/*
 * One pass offer row built on a FoldingCell: a collapsed face shows duration and price, and an
 * expanded face adds coverage, description and payment option views. bind fills both faces from a
 * PassBuy and sets the shape for the last row. It also chooses between plain and discounted price
 * displays. Last, it brings the cell's folded state in line with the item's expanded flag. The
 * payment and coverage views are returned through getters and are not filled in here. The
 * expanded-state sync is posted to run later, so it checks again that the holder still shows the
 * same item.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.PassBuy;
import com.torsarix.wifiapp.util.CountryNameFormatter;
import com.torsarix.wifiapp.util.DrawableUtils;
import com.torsarix.wifiapp.util.LabelNameFormatter;
import com.ramotion.foldingcell.FoldingCell;

public class PassBuyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.folding_cell)
    FoldingCell foldingCell;
    @BindView(R.id.textViewPassDuration)
    TextView textViewPassDuration;
    @BindView(R.id.textViewPassPrice)
    TextView textViewPassPrice;
    @BindView(R.id.collapsedViewPassContainer)
    View collapsedViewPassContainer;
    @BindView(R.id.textViewPassDurationContent)
    TextView textViewPassDurationContent;
    @BindView(R.id.textViewContentPassCoverage)
    TextView textViewContentPassCoverage;
    @BindView(R.id.textViewPassPriceContent)
    TextView textViewPassPriceContent;
    @BindView(R.id.textViewDiscountPassPriceContent)
    TextView textViewDiscountPassPriceContent;
    @BindView(R.id.textViewPassDurationDesc)
    TextView textViewPassDurationDesc;
    @BindView(R.id.expandedViewPassContainer)
    View expandedViewPassContainer;
    @BindView(R.id.textViewCreditCardPay)
    TextView textViewCreditCardPay;
    @BindView(R.id.textViewGooglePlayPay)
    TextView textViewGooglePlayPay;
    @BindView(R.id.textViewPaypalPay)
    TextView textViewPaypalPay;
    @BindView(R.id.dividerGooglePlayPay)
    View dividerGooglePlayPay;
    @BindView(R.id.dividerPaypalPay)
    View dividerPaypalPay;
    @BindView(R.id.linearLayoutCoverage)
    LinearLayout linearLayoutCoverage;
    @BindView(R.id.imageViewPassCoverage)
    ImageView imageViewPassCoverage;
    @BindView(R.id.imageViewCollapsedHightLight)
    ImageView imageViewCollapsedHightLight;
    @BindView(R.id.imageViewExpandedHightLight)
    ImageView imageViewExpandedHightLight;
    @BindView(R.id.linearLayoutCollapsedPassBuyContainer)
    LinearLayout linearLayoutCollapsedPassBuyContainer;
    @BindView(R.id.linearLayoutExpandedPassBuyContainer)
    LinearLayout linearLayoutExpandedPassBuyContainer;
    @BindView(R.id.view_pass_separator)
    View viewPassSeparator;
    @BindView(R.id.linear_layout_discounted_product)
    LinearLayout linearLayoutDiscountedProduct;
    @BindView(R.id.textViewOriginalPassPrice)
    TextView textViewOriginalPassPrice;
    @BindView(R.id.textViewDiscountPassPrice)
    TextView textViewDiscountPassPrice;

    /**
     * The listener is stored but none of the shown methods call it, and the interface has no
     * methods.
     */
    protected Listener listener;
    /**
     * This records the item from the latest bind. The posted fold toggle compares against it to
     * detect that the holder was rebound before the toggle ran.
     */
    private PassBuy boundPassBuy;

    public interface Listener {
    }

    public PassBuyViewHolder(View view, Listener listener) {
        super(view);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every visibility and background here is set on both branches, because a recycled holder
     * would otherwise keep the previous item's state.
     */
    public void bind(final PassBuy passBuyItem, boolean isLastElement) {
        // This must be set before the toggle is posted, so that a runnable left over from an
        // earlier bind sees a different item and does nothing.
        boundPassBuy = passBuyItem;

        // The last row uses the bottom-rounded background on both faces and hides the separator
        // below it. Other rows get the default background and a visible separator.
        if (isLastElement) {
            linearLayoutExpandedPassBuyContainer.setBackground(itemView.getResources().getDrawable(R.drawable.custom_pass_pass_bottom_rounded));
            linearLayoutCollapsedPassBuyContainer.setBackground(itemView.getResources().getDrawable(R.drawable.custom_pass_pass_bottom_rounded));
            viewPassSeparator.setVisibility(View.GONE);
        } else {
            linearLayoutExpandedPassBuyContainer.setBackground(itemView.getResources().getDrawable(R.drawable.custom_pass_buy_item));
            linearLayoutCollapsedPassBuyContainer.setBackground(itemView.getResources().getDrawable(R.drawable.custom_pass_buy_item));
            viewPassSeparator.setVisibility(View.VISIBLE);
        }

        // Both highlight images are hidden on every bind and nothing here shows them again.
        imageViewCollapsedHightLight.setVisibility(View.INVISIBLE);
        imageViewExpandedHightLight.setVisibility(View.INVISIBLE);

        textViewPassDuration.setText(passBuyItem.getPassDuration());
        // This stays empty when the coverage list is null, so the expanded face's coverage text is
        // cleared.
        String numberCountries = "";
        if (passBuyItem.getCoverageCountries() != null) {
            String strinPassDesc = itemView.getResources().getString(R.string.BUY_catalog_availability) + " ";
            boolean first = true;
            for (String country : passBuyItem.getCoverageCountries()) {
                country = CountryNameFormatter.getCountryNameFormatter(country);
                country = LabelNameFormatter.getLabelNameFormatter(country, itemView.getContext());
                // Entries are joined with ", " after the first, so formatted names A, B and C give
                // "A, B, C".
                strinPassDesc = strinPassDesc + (!first ? ", " : "") + country;
                numberCountries = numberCountries + (!first ? ", " : "") + country;
                first = false;
            }
        }
        textViewPassDurationContent.setText(passBuyItem.getPassDuration());
        // An original price strictly above the current price counts as a discount. Original 10
        // with current 8 shows the discounted layout with both labels. Equal prices, or an
        // original below the current price, show only the current price label.
        if (passBuyItem.getOriginalPrice() > passBuyItem.getCurrentPrice()) {
            linearLayoutDiscountedProduct.setVisibility(View.VISIBLE);
            textViewPassPrice.setVisibility(View.GONE);

            textViewDiscountPassPrice.setText(passBuyItem.getCurrentpassPriceLabel());
            textViewOriginalPassPrice.setText(passBuyItem.getOriginalPriceLabel());

            // On the expanded face, the discounted branch shows the current price in its own
            // discount text view and hides the plain price view.
            textViewPassPriceContent.setVisibility(View.GONE);
            textViewDiscountPassPriceContent.setVisibility(View.VISIBLE);
            textViewDiscountPassPriceContent.setText(passBuyItem.getCurrentpassPriceLabel());

        } else {
            linearLayoutDiscountedProduct.setVisibility(View.GONE);
            textViewPassPrice.setVisibility(View.VISIBLE);
            textViewPassPrice.setText(passBuyItem.getCurrentpassPriceLabel());

            textViewPassPriceContent.setVisibility(View.VISIBLE);
            textViewDiscountPassPriceContent.setVisibility(View.GONE);
            textViewPassPriceContent.setText(passBuyItem.getCurrentpassPriceLabel());
        }
        textViewContentPassCoverage.setText(numberCountries);
        textViewPassDurationDesc.setText(passBuyItem.getPassDescription());

        // When there is no thumbnail nothing is loaded, and the coverage image keeps its previous
        // content.
        if (passBuyItem.getCoverageThumbnail() != null) {
            DrawableUtils.showBitmapWithPicasso(passBuyItem.getCoverageThumbnail(), imageViewPassCoverage, itemView.getContext());
        }

        // A toggle is posted only when the item's expanded flag and the cell's unfolded state
        // disagree.
        if ((passBuyItem.isExpanded() && !foldingCell.isUnfolded()) || (!passBuyItem.isExpanded() && foldingCell.isUnfolded())) {
            // The toggle is posted so that it runs after the holder's views have been laid out.
            foldingCell.post(new Runnable() {
                @Override
                public void run() {
                    // All conditions are checked again when the runnable runs: the holder must
                    // still hold this item, the states must still disagree, and the cell must have
                    // a non-zero width and height. Otherwise the call is skipped. FoldingCell's
                    // toggle(true) switches the state without animating.
                    if (boundPassBuy == passBuyItem && passBuyItem.isExpanded() != foldingCell.isUnfolded()
                            && foldingCell.getWidth() > 0 && foldingCell.getHeight() > 0)
                        foldingCell.toggle(true);
                }
            });
        }
    }

    /**
     * This returns the folding cell as a plain View.
     */
    public View getFoldingView() {
        return foldingCell;
    }

    /**
     * These getters return the bound payment, divider and coverage views, which bind leaves
     * untouched. Each returns null after the binding's unbind.
     */
    public TextView getTextViewCreditCardPay()
    {
        return textViewCreditCardPay;
    }

    public TextView getTextViewGooglePlayPay()
    {
        return textViewGooglePlayPay;
    }

    public TextView getTextViewPaypalPay()
    {
        return textViewPaypalPay;
    }

    public View getDividerGooglePlayPay()
    {
        return dividerGooglePlayPay;
    }

    public View getDividerPaypalPay()
    {
        return dividerPaypalPay;
    }

    public LinearLayout getMapCoverageLayout()
    {
        return linearLayoutCoverage;
    }
}
