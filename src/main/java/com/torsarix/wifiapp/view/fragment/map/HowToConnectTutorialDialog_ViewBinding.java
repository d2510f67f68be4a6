/*
 * Finds the dialog's animated image by id in the inflated view and stores it in the dialog's
 * field. Unbind sets that field back to null and drops the target, so a later unbind throws
 * IllegalStateException.
 */
package com.torsarix.wifiapp.view.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

/**
 * ButterKnife binding for the how-to-connect dialog: its animated image.
 */
public class HowToConnectTutorialDialog_ViewBinding<T extends HowToConnectTutorialDialog> implements Unbinder {
  protected T target;

  @UiThread
  public HowToConnectTutorialDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id fails here, when the binding is made, instead of leaving a null field to fail
    // later.
    target.imageViewHowToConnect = Utils.findRequiredViewAsType(source, R.id.imageView_how_to_connect, "field 'imageViewHowToConnect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewHowToConnect = null;

    this.target = null;
  }
}
