/*
 * Looks up the header's coverage TextView and ImageView in source and stores them in the holder's
 * fields; unbind sets both fields back to null. unbind may run once; calling it again throws
 * IllegalStateException because target is already null.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class HeaderPassBuyViewHolder_ViewBinding<T extends HeaderPassBuyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderPassBuyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the message names the field.
    target.textViewPassCoverage = Utils.findRequiredViewAsType(source, R.id.textViewPassCoverage, "field 'textViewPassCoverage'", TextView.class);
    target.passCoverageImage = Utils.findRequiredViewAsType(source, R.id.passCoverageImage, "field 'passCoverageImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This check prevents a second unbind from writing into a holder that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewPassCoverage = null;
    target.passCoverageImage = null;

    this.target = null;
  }
}
