/*
 * Binds the pager and the circle indicator of the how-it-works layout to the fragment's fields by
 * id, and nulls them on unbind. Binding must come before any use of the fields, and the fragment
 * must not touch them after unbind; unbinding twice throws IllegalStateException because target is
 * already null.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.view.SmoothScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * ButterKnife binding for the how-it-works pager and its indicator.
 */
public class HowItWorksFragment_ViewBinding<T extends HowItWorksFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HowItWorksFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only labels the error that is raised when this id is missing from the
    // view or holds another type of view.
    target.howItWorksPager = Utils.findRequiredViewAsType(source, R.id.viewPagerHowItWorks, "field 'howItWorksPager'", SmoothScrollViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.howItWorksPager = null;
    target.circlePageIndicator = null;

    this.target = null;
  }
}
