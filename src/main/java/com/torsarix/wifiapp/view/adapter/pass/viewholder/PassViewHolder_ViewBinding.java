/*
 * Connects PassViewHolder's view fields to views in the inflated item layout, and clears them
 * again on unbind. Required views are fetched with findRequiredViewAsType, which fails when the
 * view is missing or has the wrong type. Optional time views are fetched with
 * findOptionalViewAsType and stay null when absent. The field-name strings label those failures.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class PassViewHolder_ViewBinding<T extends PassViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PassViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_title_pass, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textview_description_pass, "field 'tvDescription'", TextView.class);
    target.textViewPassCoverage = Utils.findRequiredViewAsType(source, R.id.textViewPassCoverage, "field 'textViewPassCoverage'", TextView.class);
    target.imageViewPass = Utils.findRequiredViewAsType(source, R.id.imageViewPass, "field 'imageViewPass'", ImageView.class);
    target.tvPassHourNumber = Utils.findOptionalViewAsType(source, R.id.textview_pass_hour_number, "field 'tvPassHourNumber'", TextView.class);
    target.tvPassHourText = Utils.findOptionalViewAsType(source, R.id.textview_pass_hour_text, "field 'tvPassHourText'", TextView.class);
    target.tvPassMinute = Utils.findOptionalViewAsType(source, R.id.textview_pass_minutes_number, "field 'tvPassMinute'", TextView.class);
    target.tvPassMinutesText = Utils.findOptionalViewAsType(source, R.id.textview_pass_minutes_text, "field 'tvPassMinutesText'", TextView.class);
    // The divider is declared as a plain View, so a direct lookup is enough; it is null when the
    // layout lacks it.
    target.viewPassDivider = source.findViewById(R.id.textview_pass_hour_minutes_separator);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDescription = null;
    target.textViewPassCoverage = null;
    target.imageViewPass = null;
    target.tvPassHourNumber = null;
    target.tvPassHourText = null;
    target.tvPassMinute = null;
    target.tvPassMinutesText = null;
    target.viewPassDivider = null;

    this.target = null;
  }
}
