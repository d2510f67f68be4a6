/*
 * Binds the onboarding pager, its page indicator and the close icon to the activity's fields and
 * routes close taps to onClickClose. unbind() clears them again.
 */
package com.torsarix.wifiapp.view.activity.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.view.SmoothScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * ButterKnife binding for the onboarding pager, its indicator and the close icon.
 */
public class OnBoardingActivity_ViewBinding<T extends OnBoardingActivity> implements Unbinder {
  protected T target;

  private View imageViewCloseView;

  @UiThread
  public OnBoardingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view must be a SmoothScrollViewPager, or the cast fails with the quoted description.
    target.onBoardingViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerOnBoarding, "field 'onBoardingViewPager'", SmoothScrollViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.imageViewClose, "field 'imageViewClose' and method 'onClickClose'");
    target.imageViewClose = Utils.castView(view, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
    imageViewCloseView = view;
    // Debounced: a tap that follows another too closely is ignored, so a double tap closes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works once; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onBoardingViewPager = null;
    target.circlePageIndicator = null;
    target.imageViewClose = null;

    // Detaching the listener ends the icon's link to the activity held through the captured
    // target.
    imageViewCloseView.setOnClickListener(null);
    imageViewCloseView = null;

    this.target = null;
  }
}
