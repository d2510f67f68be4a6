/*
 * Looks up six views in the fragment layout by id and assigns them to the fragment's bound fields.
 * unbind later sets all six back to null and drops the fragment reference.
 */
package com.torsarix.wifiapp.view.fragment.passused;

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

public class PassUsedFragment_ViewBinding<T extends PassUsedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PassUsedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has another view type.
    // The quoted field name appears in that error.
    target.rvPasesUsed = Utils.findRequiredViewAsType(source, R.id.recyclerview_passes_used, "field 'rvPasesUsed'", RecyclerView.class);
    target.llPassesUsedEmpty = Utils.findRequiredViewAsType(source, R.id.view_passes_used_empty, "field 'llPassesUsedEmpty'", LinearLayout.class);
    target.tvNoPassesDescription = Utils.findRequiredViewAsType(source, R.id.textview_error_description, "field 'tvNoPassesDescription'", TextView.class);
    target.rlUsedAvi = Utils.findRequiredViewAsType(source, R.id.relative_layout_used_avi, "field 'rlUsedAvi'", RelativeLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avloadingindicatorview, "field 'avi'", AVLoadingIndicatorView.class);
    target.rlUsedFlooter = Utils.findRequiredViewAsType(source, R.id.relative_layout_used_flooter, "field 'rlUsedFlooter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here. The fragment avoids this by nulling its Unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPasesUsed = null;
    target.llPassesUsedEmpty = null;
    target.tvNoPassesDescription = null;
    target.rlUsedAvi = null;
    target.avi = null;
    target.rlUsedFlooter = null;

    // Releasing the target means this binding no longer keeps the fragment reachable.
    this.target = null;
  }
}
