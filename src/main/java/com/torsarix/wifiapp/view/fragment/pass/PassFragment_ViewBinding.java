/*
 * Binds the sliding tab strip and the view pager of the passes screen into the fragment by id.
 * Unbind nulls both fields and drops the fragment reference; a second unbind throws
 * IllegalStateException, and the fields must not be used after unbind.
 */
package com.torsarix.wifiapp.view.fragment.pass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.view.SlidingTabLayout;

/**
 * ButterKnife binding for the passes tabs and their pager.
 */
public class PassFragment_ViewBinding<T extends PassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PassFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    // The field is typed as the support ViewPager, so the view with this id must be that class or
    // a subclass of it.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.pager = null;

    this.target = null;
  }
}
