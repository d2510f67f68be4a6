/*
 * Looks up the three row widgets of AccountViewHolderNormal by id and stores them in its fields,
 * then clears them again on unbind.
 */
package com.torsarix.wifiapp.view.adapter.account.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class AccountViewHolderNormal_ViewBinding<T extends AccountViewHolderNormal> implements Unbinder {
  protected T target;

  @UiThread
  public AccountViewHolderNormal_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or if the view found has a
    // different type.
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.imageview_item, "field 'ivItem'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.imageview_arrow, "field 'ivArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItem = null;
    target.ivArrow = null;
    target.tvName = null;

    this.target = null;
  }
}
