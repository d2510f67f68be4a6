/*
 * Binds CheckLocationActivity's loading overlay, spinner and content view to its fields and sends
 * permission button clicks to onClickPermissionButton; unbind undoes each step and leaves the
 * binding unusable.
 */
package com.torsarix.wifiapp.view.activity.checklocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CheckLocationActivity_ViewBinding<T extends CheckLocationActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the permission button so unbind can detach its listener.
   */
  private View view2131755176;

  @UiThread
  public CheckLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with an exception that names the field.
    target.loadingBackgroundView = Utils.findRequiredViewAsType(source, R.id.loadingBackgroundView, "field 'loadingBackgroundView'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewContent = Utils.findRequiredView(source, R.id.viewContent, "field 'viewContent'");
    view = Utils.findRequiredView(source, R.id.buttonPermission, "method 'onClickPermissionButton'");
    view2131755176 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not request location twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPermissionButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingBackgroundView = null;
    target.loadingView = null;
    target.viewContent = null;

    view2131755176.setOnClickListener(null);
    view2131755176 = null;

    this.target = null;
  }
}
