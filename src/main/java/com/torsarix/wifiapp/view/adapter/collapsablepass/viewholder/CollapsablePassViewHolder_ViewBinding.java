/*
 * Binds the holder's view fields to views found in an inflated item view, and clears them again.
 * The constructor looks up each id under source and assigns the result to the matching field of
 * the target; unbind nulls every field and drops the target. Required lookups fail with an error
 * naming the field when the id is missing or has the wrong type, while optional ones leave the
 * field null. The constructor is annotated to run on the UI thread, and unbind may be called only
 * once.
 */
package com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder;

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

public class CollapsablePassViewHolder_ViewBinding<T extends CollapsablePassViewHolder> implements Unbinder {
  /**
   * Holds the target between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Fields are assigned in declaration order; a missing required view stops the constructor at
   * that field with an exception.
   */
  @UiThread
  public CollapsablePassViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only describes the field in the error message if the lookup fails.
    target.textviewTitlePass = Utils.findRequiredViewAsType(source, R.id.textviewTitlePass, "field 'textviewTitlePass'", TextView.class);
    target.textViewDescriptionPass = Utils.findRequiredViewAsType(source, R.id.textViewDescriptionPass, "field 'textViewDescriptionPass'", TextView.class);
    target.textViewPassDurationContent = Utils.findRequiredViewAsType(source, R.id.textViewPassDurationContent, "field 'textViewPassDurationContent'", TextView.class);
    target.textViewPassStatus = Utils.findRequiredViewAsType(source, R.id.textViewPassStatus, "field 'textViewPassStatus'", TextView.class);
    target.imageViewPassCoverage = Utils.findRequiredViewAsType(source, R.id.imageViewPassCoverage, "field 'imageViewPassCoverage'", ImageView.class);
    target.textViewPassCoverage = Utils.findRequiredViewAsType(source, R.id.textViewPassCoverage, "field 'textViewPassCoverage'", TextView.class);
    target.linearLayoutCoverage = Utils.findRequiredViewAsType(source, R.id.linearLayoutCoverage, "field 'linearLayoutCoverage'", LinearLayout.class);
    target.textViewPassDurationDesc = Utils.findRequiredViewAsType(source, R.id.textViewPassDurationDesc, "field 'textViewPassDurationDesc'", TextView.class);
    target.textViewOrderDate = Utils.findRequiredViewAsType(source, R.id.textViewOrderDate, "field 'textViewOrderDate'", TextView.class);
    target.textViewExpirationDate = Utils.findRequiredViewAsType(source, R.id.textViewExpirationDate, "field 'textViewExpirationDate'", TextView.class);
    target.textViewStatusHeader = Utils.findRequiredViewAsType(source, R.id.textViewStatusHeader, "field 'textViewStatusHeader'", TextView.class);
    target.imageViewPass = Utils.findRequiredViewAsType(source, R.id.imageViewPass, "field 'imageViewPass'", ImageView.class);
    target.textViewDownloadInvoice = Utils.findRequiredViewAsType(source, R.id.textViewDownloadInvoice, "field 'textViewDownloadInvoice'", TextView.class);
    // Optional lookups yield null for a missing id. bind tolerates that only when the subclass's
    // hasTime or hasDescription returns false.
    target.tvDescription = Utils.findOptionalViewAsType(source, R.id.textview_description_pass, "field 'tvDescription'", TextView.class);
    target.tvHourNumber = Utils.findOptionalViewAsType(source, R.id.textview_pass_hour_number, "field 'tvHourNumber'", TextView.class);
    target.tvHourText = Utils.findOptionalViewAsType(source, R.id.textview_pass_hour_text, "field 'tvHourText'", TextView.class);
    target.tvMinute = Utils.findOptionalViewAsType(source, R.id.textview_pass_minutes_number, "field 'tvMinute'", TextView.class);
    target.tvMinutesText = Utils.findOptionalViewAsType(source, R.id.textview_pass_minutes_text, "field 'tvMinutesText'", TextView.class);
    // The divider is looked up without a type check and stays null when absent, since its field is
    // typed only as View.
    target.viewDivider = source.findViewById(R.id.textview_pass_hour_minutes_separator);
    target.foldingCell = Utils.findRequiredViewAsType(source, R.id.fold_cell, "field 'foldingCell'", FoldingCell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the views, so they can be collected
    // even while the holder object stays referenced.
    target.textviewTitlePass = null;
    target.textViewDescriptionPass = null;
    target.textViewPassDurationContent = null;
    target.textViewPassStatus = null;
    target.imageViewPassCoverage = null;
    target.textViewPassCoverage = null;
    target.linearLayoutCoverage = null;
    target.textViewPassDurationDesc = null;
    target.textViewOrderDate = null;
    target.textViewExpirationDate = null;
    target.textViewStatusHeader = null;
    target.imageViewPass = null;
    target.textViewDownloadInvoice = null;
    target.tvDescription = null;
    target.tvHourNumber = null;
    target.tvHourText = null;
    target.tvMinute = null;
    target.tvMinutesText = null;
    target.viewDivider = null;
    target.foldingCell = null;

    // Nulling the target last is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
