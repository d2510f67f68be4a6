/*
 * Connects the recovery result activity to its layout. The constructor looks up both views in
 * source, stores them into the activity's fields and attaches click listeners that call its two
 * handlers. unbind reverses this and may run only once per binding.
 */
package com.torsarix.wifiapp.view.activity.recoverpasswordresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class RecoverPasswordResultActivity_ViewBinding<T extends RecoverPasswordResultActivity> implements Unbinder {
  protected T target;

  /**
   * The raw views are kept here, apart from the activity's fields, so unbind can still detach
   * their listeners after those fields are cleared.
   */
  private View buttonRecoverPasswordView;

  private View backButtonView;

  @UiThread
  public RecoverPasswordResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error. castView then throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.button_recover_password_back, "field 'buttonRecoverPassword' and method 'onButtonBackClick'");
    target.buttonRecoverPassword = Utils.castView(view, R.id.button_recover_password_back, "field 'buttonRecoverPassword'", Button.class);
    buttonRecoverPasswordView = view;
    // DebouncingOnClickListener collapses taps in quick succession, so they run onButtonBackClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'imageViewBackButton' and method 'onImageViewBackButton'");
    target.imageViewBackButton = Utils.castView(view, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonRecoverPassword = null;
    target.imageViewBackButton = null;

    buttonRecoverPasswordView.setOnClickListener(null);
    buttonRecoverPasswordView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
