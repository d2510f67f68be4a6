/*
 * Butter Knife binding for PassBuyListActivity. The constructor looks up the four @BindView views
 * in the source view, stores them on the target, and throws if an id is missing or has the wrong
 * type. unbind clears those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.torsarix.wifiapp.view.activity.passbuylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PassBuyListActivity_ViewBinding<T extends PassBuyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PassBuyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingBackgroundView = Utils.findRequiredViewAsType(source, R.id.loadingBackgroundView, "field 'loadingBackgroundView'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    // viewContent is declared as a plain View, so it is looked up without a type check.
    target.viewContent = Utils.findRequiredView(source, R.id.viewContent, "field 'viewContent'");
    target.recyclerViewPassBuyList = Utils.findRequiredViewAsType(source, R.id.recyclerViewPassBuyList, "field 'recyclerViewPassBuyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingBackgroundView = null;
    target.loadingView = null;
    target.viewContent = null;
    target.recyclerViewPassBuyList = null;

    this.target = null;
  }
}
