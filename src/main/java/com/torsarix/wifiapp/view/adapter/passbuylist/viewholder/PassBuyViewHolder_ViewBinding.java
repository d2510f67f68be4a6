/*
 * Fills each of PassBuyViewHolder's 25 view fields from source by id and sets them all back to
 * null in unbind. No click listeners are attached, so unbind has only fields to clear. The target
 * must be a PassBuyViewHolder or a subclass, because the fields are written directly. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.ramotion.foldingcell.FoldingCell;

public class PassBuyViewHolder_ViewBinding<T extends PassBuyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PassBuyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The FoldingCell is looked up and checked against its class. If the layout's folding_cell
    // view is some other type, binding fails right here.
    target.foldingCell = Utils.findRequiredViewAsType(source, R.id.folding_cell, "field 'foldingCell'", FoldingCell.class);
    target.textViewPassDuration = Utils.findRequiredViewAsType(source, R.id.textViewPassDuration, "field 'textViewPassDuration'", TextView.class);
    target.textViewPassPrice = Utils.findRequiredViewAsType(source, R.id.textViewPassPrice, "field 'textViewPassPrice'", TextView.class);
    // Containers, dividers and the separator use findRequiredView without a class check, because
    // their fields are declared as plain View.
    target.collapsedViewPassContainer = Utils.findRequiredView(source, R.id.collapsedViewPassContainer, "field 'collapsedViewPassContainer'");
    target.textViewPassDurationContent = Utils.findRequiredViewAsType(source, R.id.textViewPassDurationContent, "field 'textViewPassDurationContent'", TextView.class);
    target.textViewContentPassCoverage = Utils.findRequiredViewAsType(source, R.id.textViewContentPassCoverage, "field 'textViewContentPassCoverage'", TextView.class);
    target.textViewPassPriceContent = Utils.findRequiredViewAsType(source, R.id.textViewPassPriceContent, "field 'textViewPassPriceContent'", TextView.class);
    target.textViewDiscountPassPriceContent = Utils.findRequiredViewAsType(source, R.id.textViewDiscountPassPriceContent, "field 'textViewDiscountPassPriceContent'", TextView.class);
    target.textViewPassDurationDesc = Utils.findRequiredViewAsType(source, R.id.textViewPassDurationDesc, "field 'textViewPassDurationDesc'", TextView.class);
    // This field is filled here but not used by any of the view holder's methods.
    target.expandedViewPassContainer = Utils.findRequiredView(source, R.id.expandedViewPassContainer, "field 'expandedViewPassContainer'");
    target.textViewCreditCardPay = Utils.findRequiredViewAsType(source, R.id.textViewCreditCardPay, "field 'textViewCreditCardPay'", TextView.class);
    target.textViewGooglePlayPay = Utils.findRequiredViewAsType(source, R.id.textViewGooglePlayPay, "field 'textViewGooglePlayPay'", TextView.class);
    target.textViewPaypalPay = Utils.findRequiredViewAsType(source, R.id.textViewPaypalPay, "field 'textViewPaypalPay'", TextView.class);
    // Both divider views are only stored here. They are reached later through the holder's
    // getters.
    target.dividerGooglePlayPay = Utils.findRequiredView(source, R.id.dividerGooglePlayPay, "field 'dividerGooglePlayPay'");
    target.dividerPaypalPay = Utils.findRequiredView(source, R.id.dividerPaypalPay, "field 'dividerPaypalPay'");
    target.linearLayoutCoverage = Utils.findRequiredViewAsType(source, R.id.linearLayoutCoverage, "field 'linearLayoutCoverage'", LinearLayout.class);
    target.imageViewPassCoverage = Utils.findRequiredViewAsType(source, R.id.imageViewPassCoverage, "field 'imageViewPassCoverage'", ImageView.class);
    target.imageViewCollapsedHightLight = Utils.findRequiredViewAsType(source, R.id.imageViewCollapsedHightLight, "field 'imageViewCollapsedHightLight'", ImageView.class);
    target.imageViewExpandedHightLight = Utils.findRequiredViewAsType(source, R.id.imageViewExpandedHightLight, "field 'imageViewExpandedHightLight'", ImageView.class);
    target.linearLayoutCollapsedPassBuyContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutCollapsedPassBuyContainer, "field 'linearLayoutCollapsedPassBuyContainer'", LinearLayout.class);
    target.linearLayoutExpandedPassBuyContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutExpandedPassBuyContainer, "field 'linearLayoutExpandedPassBuyContainer'", LinearLayout.class);
    // These lookups use snake_case ids while their fields are camelCase, so the field names in the
    // messages do not match the ids.
    target.viewPassSeparator = Utils.findRequiredView(source, R.id.view_pass_separator, "field 'viewPassSeparator'");
    target.linearLayoutDiscountedProduct = Utils.findRequiredViewAsType(source, R.id.linear_layout_discounted_product, "field 'linearLayoutDiscountedProduct'", LinearLayout.class);
    target.textViewOriginalPassPrice = Utils.findRequiredViewAsType(source, R.id.textViewOriginalPassPrice, "field 'textViewOriginalPassPrice'", TextView.class);
    // Every lookup must succeed for the holder to be usable. The first missing or wrongly typed id
    // throws, and the fields after it stay unset.
    target.textViewDiscountPassPrice = Utils.findRequiredViewAsType(source, R.id.textViewDiscountPassPrice, "field 'textViewDiscountPassPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This check prevents a second unbind from clearing fields that belong to a holder that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once this runs, bind and every getter on the holder would either throw NullPointerException
    // or return null.
    target.foldingCell = null;
    target.textViewPassDuration = null;
    target.textViewPassPrice = null;
    target.collapsedViewPassContainer = null;
    target.textViewPassDurationContent = null;
    target.textViewContentPassCoverage = null;
    target.textViewPassPriceContent = null;
    target.textViewDiscountPassPriceContent = null;
    target.textViewPassDurationDesc = null;
    target.expandedViewPassContainer = null;
    target.textViewCreditCardPay = null;
    target.textViewGooglePlayPay = null;
    target.textViewPaypalPay = null;
    target.dividerGooglePlayPay = null;
    target.dividerPaypalPay = null;
    target.linearLayoutCoverage = null;
    target.imageViewPassCoverage = null;
    target.imageViewCollapsedHightLight = null;
    target.imageViewExpandedHightLight = null;
    target.linearLayoutCollapsedPassBuyContainer = null;
    target.linearLayoutExpandedPassBuyContainer = null;
    target.viewPassSeparator = null;
    target.linearLayoutDiscountedProduct = null;
    target.textViewOriginalPassPrice = null;
    target.textViewDiscountPassPrice = null;

    // Clearing target last makes a later unbind call fail the check above.
    this.target = null;
  }
}
