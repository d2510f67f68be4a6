/*
 * Wires four views of the dialog's layout, found by id in the source view, into the target
 * dialog's fields, and clears them again on unbind. The constructor must run before the dialog
 * touches those fields, and unbind may run only once.
 */
package com.torsarix.wifiapp.view.adapter.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

/**
 * ButterKnife binding for the push message dialog (dialog_notification_info).
 */
public class NotificationInfoDialog_ViewBinding<T extends NotificationInfoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewClose = Utils.findRequiredViewAsType(source, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.buttonAction, "field 'buttonAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind sets target to null as its last step, so this guard turns a second unbind into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewClose = null;
    target.textViewTitle = null;
    target.textViewBody = null;
    target.buttonAction = null;

    this.target = null;
  }
}
