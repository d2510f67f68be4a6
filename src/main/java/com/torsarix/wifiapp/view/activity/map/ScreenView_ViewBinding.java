/*
 * Binds the screen view's image, texts, button and link to a ScreenView's fields and wires taps on
 * the button and on the link to onClickButton and onClickLink. unbind() clears fields and
 * listeners again.
 */
package com.torsarix.wifiapp.view.activity.map;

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
 * ButterKnife binding for the views of view_screen; the button and the link forward their taps.
 */
public class ScreenView_ViewBinding<T extends ScreenView> implements Unbinder {
  protected T target;

  private View buttonView;

  private View textViewLinkView;

  @UiThread
  public ScreenView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the view is missing or of another type, so
    // the layout must hold every one of these ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    target.textViewSubtitle2 = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle2, "field 'textViewSubtitle2'", TextView.class);
    target.textViewSubtitle3 = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle3, "field 'textViewSubtitle3'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    // The local view is reused for each clickable view; buttonView and textViewLinkView keep them
    // for unbind().
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClickButton'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // Debounced, so a tap right after another is dropped; the tapped view is handed on, and as
    // this listener sits only on the button it is always the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewLink, "field 'textViewLink' and method 'onClickLink'");
    target.textViewLink = Utils.castView(view, R.id.textViewLink, "field 'textViewLink'", TextView.class);
    textViewLinkView = view;
    // Same as the button: debounced, and always passes the link view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLink(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the ScreenView drop its views.
    target.imageView = null;
    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.textViewSubtitle2 = null;
    target.textViewSubtitle3 = null;
    target.textViewInfo = null;
    target.button = null;
    target.textViewLink = null;

    // Both listeners are removed, since each captured target and would keep the ScreenView
    // reachable from its view.
    buttonView.setOnClickListener(null);
    buttonView = null;

    textViewLinkView.setOnClickListener(null);
    textViewLinkView = null;

    this.target = null;
  }
}
