/*
 * Binds the contact form's three text fields and send icon to the activity's fields on
 * construction and releases them in unbind(). Tapping the icon calls onSendViewClicked.
 */
package com.torsarix.wifiapp.view.activity.cuca;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

/**
 * ButterKnife binding for the contact form: its three fields and the send icon, which sends.
 */
public class CucaFormActivity_ViewBinding<T extends CucaFormActivity> implements Unbinder {
  protected T target;

  private View imageViewSendView;

  @UiThread
  public CucaFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, and castView
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imageViewSend, "field 'imageViewSend' and method 'onSendViewClicked'");
    target.imageViewSend = Utils.castView(view, R.id.imageViewSend, "field 'imageViewSend'", ImageView.class);
    imageViewSendView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives right after another, so a quick
    // double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendViewClicked();
      }
    });
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewSend = null;
    target.editTextName = null;
    target.editTextEmail = null;
    target.editTextMessage = null;

    // Removing the listener drops the icon's hold on the activity through the captured target, so
    // the view cannot keep it reachable.
    imageViewSendView.setOnClickListener(null);
    imageViewSendView = null;

    this.target = null;
  }
}
