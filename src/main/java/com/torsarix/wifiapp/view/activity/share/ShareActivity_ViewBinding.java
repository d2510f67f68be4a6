/*
 * Wires the share activity's three views from its layout and routes taps on the share button to
 * onClickButtonShare. Each lookup throws if the id is missing or the view has the wrong type, so
 * the layout must contain all three. unbind clears the fields and the listener, and throws if it
 * is called a second time.
 */
package com.torsarix.wifiapp.view.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Only the button's view is kept, because it is the only view given a listener that unbind has
   * to remove.
   */
  private View buttonShareAppView;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llShareContainer = Utils.findRequiredViewAsType(source, R.id.llShareContainer, "field 'llShareContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonShareApp, "field 'buttonShareApp' and method 'onClickButtonShare'");
    target.buttonShareApp = Utils.castView(view, R.id.buttonShareApp, "field 'buttonShareApp'", Button.class);
    buttonShareAppView = view;
    // The debouncing listener makes taps in quick succession produce a single onClickButtonShare
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonShare();
      }
    });
    target.texViewUserPromocode = Utils.findRequiredViewAsType(source, R.id.texViewUserPromocode, "field 'texViewUserPromocode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llShareContainer = null;
    target.buttonShareApp = null;
    target.texViewUserPromocode = null;

    buttonShareAppView.setOnClickListener(null);
    buttonShareAppView = null;

    this.target = null;
  }
}
