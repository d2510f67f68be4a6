/*
 * Binds the purchase screen's loading image to the activity and clears it in unbind(). No tap is
 * wired.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

/**
 * ButterKnife binding for the Google Play purchase screen: the loading image.
 */
public class PurchaseGooglePlayActivity_ViewBinding<T extends PurchaseGooglePlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseGooglePlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted description if imageViewLoading is missing or not an ImageView.
    target.imageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'imageViewLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewLoading = null;

    this.target = null;
  }
}
