/*
 * Connects OnBoardingPageFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each view by id and casts it to the field's type;
 * unbind sets every field back to null and drops the target, so each binding can be unbound once.
 */
package com.torsarix.wifiapp.view.fragment.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.widget.TypewriterAutoResizeTextView;

public class OnBoardingPageFragment_ViewBinding<T extends OnBoardingPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnBoardingPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when no view with this id exists or it has
    // another type.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.section_label, "field 'textViewMessage'", TypewriterAutoResizeTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_onboarding_page, "field 'imageView'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button_start_app, "field 'button'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'nextButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTitle = null;
    target.textViewMessage = null;
    target.imageView = null;
    target.button = null;
    target.nextButton = null;

    this.target = null;
  }
}
