/*
 * Assigns PassReferralDialog's text view and continue button from the inflated layout, requiring
 * each id to exist with the expected type. unbind nulls both fields and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class PassReferralDialog_ViewBinding<T extends PassReferralDialog> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread when the dialog's show() binds its inflated layout.
   */
  @UiThread
  public PassReferralDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewCodeRedeemedDuration = Utils.findRequiredViewAsType(source, R.id.textViewCodeRedeemedDuration, "field 'textViewCodeRedeemedDuration'", TextView.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewCodeRedeemedDuration = null;
    target.buttonContinue = null;

    this.target = null;
  }
}
