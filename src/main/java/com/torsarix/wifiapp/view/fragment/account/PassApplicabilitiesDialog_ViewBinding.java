/*
 * Assigns the three PassApplicabilitiesDialog view fields from the inflated dialog layout and
 * clears them on unbind. The constructor requires each id to exist in source. unbind nulls the
 * fields and the target, and throws IllegalStateException if called a second time.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class PassApplicabilitiesDialog_ViewBinding<T extends PassApplicabilitiesDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PassApplicabilitiesDialog_ViewBinding(T target, View source) {
    this.target = target;

    // buttonClose is bound as a plain View with no class check, since only its click listener is
    // used.
    target.buttonClose = Utils.findRequiredView(source, R.id.buttonClose, "field 'buttonClose'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPassAvailabilities, "field 'recyclerView'", RecyclerView.class);
    target.textViewAvailabilitiesText = Utils.findRequiredViewAsType(source, R.id.textViewAvailabilitiesText, "field 'textViewAvailabilitiesText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonClose = null;
    target.recyclerView = null;
    target.textViewAvailabilitiesText = null;

    this.target = null;
  }
}
