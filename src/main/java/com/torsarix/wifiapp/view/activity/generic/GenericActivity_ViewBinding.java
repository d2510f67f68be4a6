/*
 * Binds the message screen's back button, image and two texts to the activity's fields and routes
 * back taps to onButtonBackClicked. unbind() reverses every binding.
 */
package com.torsarix.wifiapp.view.activity.generic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

/**
 * ButterKnife binding for the generic message screen: image, texts and its one button.
 */
public class GenericActivity_ViewBinding<T extends GenericActivity> implements Unbinder {
  protected T target;

  private View buttonBackView;

  @UiThread
  public GenericActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if buttonBack is missing or is not a Button.
    view = Utils.findRequiredView(source, R.id.buttonBack, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.buttonBack, "field 'buttonBack'", Button.class);
    buttonBackView = view;
    // Debounced: a tap arriving right after another is dropped, so the back action runs once for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textViewSubTitle, "field 'textViewSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works once; a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its views.
    target.buttonBack = null;
    target.imageView = null;
    target.textViewTitle = null;
    target.textViewSubTitle = null;

    // The listener captures the activity, so it is removed to end the button's reference to it.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
