/*
 * Binds the splash image to the activity's field and clears it in unbind(). No listener is set, so
 * only the field needs releasing.
 */
package com.torsarix.wifiapp.view.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

/**
 * ButterKnife binding for the splash: the animated image.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted description if the layout lacks this ImageView.
    target.imageViewSplashAnimation = Utils.findRequiredViewAsType(source, R.id.imageViewSplashAnimation, "field 'imageViewSplashAnimation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewSplashAnimation = null;

    this.target = null;
  }
}
