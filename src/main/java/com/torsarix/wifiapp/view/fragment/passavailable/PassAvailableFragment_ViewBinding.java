/*
 * Connects the seven view fields of PassAvailableFragment to views found by ID, and clears them
 * again. The constructor looks up each field's view in the given root; because each lookup is
 * required, a missing ID or a view of the wrong type throws at bind time. unbind sets every field
 * to null and may only be called once.
 */
package com.torsarix.wifiapp.view.fragment.passavailable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PassAvailableFragment_ViewBinding<T extends PassAvailableFragment> implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment; it is null once the bindings are cleared.
   */
  protected T target;

  @UiThread
  public PassAvailableFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when a lookup fails.
    target.tvInfoPassAvailable = Utils.findRequiredViewAsType(source, R.id.textview_info_available, "field 'tvInfoPassAvailable'", TextView.class);
    target.rvPasesAvailables = Utils.findRequiredViewAsType(source, R.id.recyclerview_passes_availables, "field 'rvPasesAvailables'", RecyclerView.class);
    target.llPassesEmpty = Utils.findRequiredViewAsType(source, R.id.view_passes_empty, "field 'llPassesEmpty'", LinearLayout.class);
    target.tvNoPassesDescription = Utils.findRequiredViewAsType(source, R.id.textview_error_description, "field 'tvNoPassesDescription'", TextView.class);
    target.rlAvi = Utils.findRequiredViewAsType(source, R.id.relative_layout_avi, "field 'rlAvi'", RelativeLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avloadingindicatorview, "field 'avi'", AVLoadingIndicatorView.class);
    target.rlFlooter = Utils.findRequiredViewAsType(source, R.id.relative_layout_flooter, "field 'rlFlooter'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInfoPassAvailable = null;
    target.rvPasesAvailables = null;
    target.llPassesEmpty = null;
    target.tvNoPassesDescription = null;
    target.rlAvi = null;
    target.avi = null;
    target.rlFlooter = null;

    this.target = null;
  }
}
