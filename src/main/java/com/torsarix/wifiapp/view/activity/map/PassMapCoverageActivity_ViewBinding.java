/*
 * Connects PassMapCoverageActivity's @BindView fields and @OnClick methods to views under a given
 * root view. The constructor looks up each view by id, casts it to the field's type and assigns
 * it. It also wraps the close and locate-me clicks in debouncing listeners that call the
 * activity's methods. unbind reverses this by nulling every field and removing both click
 * listeners, and can succeed only once per binding.
 */
package com.torsarix.wifiapp.view.activity.map;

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
import com.wang.avi.AVLoadingIndicatorView;

public class PassMapCoverageActivity_ViewBinding<T extends PassMapCoverageActivity> implements Unbinder {
  /**
   * Kept for unbind; once unbind sets it to null, the binding counts as cleared.
   */
  protected T target;

  /**
   * Holds the close view so unbind can remove its click listener.
   */
  private View view2131755220;

  /**
   * Holds the locate-me view so unbind can remove its click listener.
   */
  private View view2131755229;

  @UiThread
  public PassMapCoverageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type. The description string names the field in that error.
    target.fonMapView = Utils.findRequiredViewAsType(source, R.id.viewMapFon, "field 'fonMapView'", FonMapView.class);
    target.rlAvi = Utils.findRequiredViewAsType(source, R.id.relative_layout_avi, "field 'rlAvi'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingindicatorview, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.textViewCounter = Utils.findRequiredViewAsType(source, R.id.textViewCounter, "field 'textViewCounter'", TextView.class);
    target.textViewHostpotName = Utils.findRequiredViewAsType(source, R.id.textViewHostpotName, "field 'textViewHostpotName'", TextView.class);
    target.imageViewHotspotIcon = Utils.findRequiredViewAsType(source, R.id.imageViewHotspotIcon, "field 'imageViewHotspotIcon'", ImageView.class);
    target.linearLayoutCounter = Utils.findRequiredViewAsType(source, R.id.linearLayoutCounter, "field 'linearLayoutCounter'", LinearLayout.class);
    target.linearLayoutHotspotInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutHotspotInfo, "field 'linearLayoutHotspotInfo'", LinearLayout.class);
    target.llMapConnectivityError = Utils.findRequiredViewAsType(source, R.id.linear_layout_map_error_connectivity, "field 'llMapConnectivityError'", LinearLayout.class);
    target.ivLocateMe = Utils.findRequiredViewAsType(source, R.id.imageview_locateme, "field 'ivLocateMe'", ImageView.class);
    target.animationLoadingHotspot = Utils.findRequiredViewAsType(source, R.id.animationLoadingHotspot, "field 'animationLoadingHotspot'", AVLoadingIndicatorView.class);
    // Only the view is needed here, because the click listener calls the method, so no type cast
    // is made.
    view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onImageViewCloseButton'");
    view2131755220 = view;
    // The debouncing listener filters rapid repeated clicks before doClick calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewCloseButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatingButtonLocateMe, "method 'onLocateMeClick'");
    view2131755229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocateMeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fonMapView = null;
    target.rlAvi = null;
    target.loadingView = null;
    target.textViewCounter = null;
    target.textViewHostpotName = null;
    target.imageViewHotspotIcon = null;
    target.linearLayoutCounter = null;
    target.linearLayoutHotspotInfo = null;
    target.llMapConnectivityError = null;
    target.ivLocateMe = null;
    target.animationLoadingHotspot = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
    view2131755229.setOnClickListener(null);
    view2131755229 = null;

    this.target = null;
  }
}
