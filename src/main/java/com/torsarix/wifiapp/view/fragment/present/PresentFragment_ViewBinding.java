/*
 * Connects PresentFragment's bound view fields and the Continue click handler to views in an
 * inflated layout. The constructor looks up each id as required and type-checked, so a missing id
 * or a wrong view class throws at bind time. unbind reverses all of this: it nulls the fields and
 * the click listener, and a second call throws.
 */
package com.torsarix.wifiapp.view.fragment.present;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class PresentFragment_ViewBinding<T extends PresentFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Keeps the Continue button so unbind can detach its click listener.
   */
  private View view2131755313;

  @UiThread
  public PresentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The description strings name the field or method that needed the view, so a failed lookup
    // points to it.
    target.textViewCodeRedeemedDuration = Utils.findRequiredViewAsType(source, R.id.textViewCodeRedeemedDuration, "field 'textViewCodeRedeemedDuration'", TextView.class);
    target.textViewPromocodeSuccessMessage = Utils.findRequiredViewAsType(source, R.id.textViewPromocodeSuccessMessage, "field 'textViewPromocodeSuccessMessage'", TextView.class);
    target.imageViewPromocodeSuccessImage = Utils.findRequiredViewAsType(source, R.id.imageViewPromocodeSuccessImage, "field 'imageViewPromocodeSuccessImage'", ImageView.class);
    target.layoutPromocodeOk = Utils.findRequiredViewAsType(source, R.id.layoutPromocodeOk, "field 'layoutPromocodeOk'", RelativeLayout.class);
    target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_container, "field 'linearLayoutContainer'", LinearLayout.class);
    view2131755313 = Utils.findRequiredView(source, R.id.buttonContinue, "method 'onRedeemPromocodeOkContinueClick'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap calls the handler once.
    view2131755313.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemPromocodeOkContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields makes the fragment's null checks take effect after unbind.
    target.textViewCodeRedeemedDuration = null;
    target.textViewPromocodeSuccessMessage = null;
    target.imageViewPromocodeSuccessImage = null;
    target.layoutPromocodeOk = null;
    target.linearLayoutContainer = null;

    // The listener is detached before the button reference is dropped, so the button no longer
    // holds the fragment.
    view2131755313.setOnClickListener(null);
    view2131755313 = null;

    this.target = null;
  }
}
