/*
 * Fills the dialog's package-visible view fields from the inflated layout and sends clicks on the
 * two check icons to their handlers. Required lookups fail when a view with the given id is
 * missing or has the wrong type, naming the field in the message. unbind clears every field and
 * listener it set, and it can run only once per binding.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class TermsAndConditionsDialog_ViewBinding<T extends TermsAndConditionsDialog> implements Unbinder {
  protected T target;

  /**
   * The two check-icon views are kept so unbind can detach their click listeners.
   */
  private View view2131755285;

  private View view2131755287;

  @UiThread
  public TermsAndConditionsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webViewTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.webViewTermsAndConditions, "field 'webViewTermsAndConditions'", WebView.class);
    target.textViewPrivacyMessage = Utils.findRequiredViewAsType(source, R.id.textViewPrivacyMessage, "field 'textViewPrivacyMessage'", TextView.class);
    // A plain lookup and then a cast, because the untyped view is also needed as the click target.
    view = Utils.findRequiredView(source, R.id.imageViewPrivacyCheck, "field 'imageViewPrivacyCheck' and method 'onImageViewPrivacyCheckClicked'");
    target.imageViewPrivacyCheck = Utils.castView(view, R.id.imageViewPrivacyCheck, "field 'imageViewPrivacyCheck'", ImageView.class);
    view2131755285 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap toggles a check only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewPrivacyCheckClicked();
      }
    });
    target.textViewTermsMessage = Utils.findRequiredViewAsType(source, R.id.textViewTermsMessage, "field 'textViewTermsMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewTermsCheck, "field 'imageViewTermsCheck' and method 'onImageViewTermsCheckClicked'");
    target.imageViewTermsCheck = Utils.castView(view, R.id.imageViewTermsCheck, "field 'imageViewTermsCheck'", ImageView.class);
    view2131755287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewTermsCheckClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearLayoutAcceptClausules = Utils.findRequiredViewAsType(source, R.id.linear_layout_accept_clausules, "field 'linearLayoutAcceptClausules'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewTermsAndConditions = null;
    target.textViewPrivacyMessage = null;
    target.imageViewPrivacyCheck = null;
    target.textViewTermsMessage = null;
    target.imageViewTermsCheck = null;
    target.toolbar = null;
    target.linearLayoutAcceptClausules = null;

    // Listeners are detached so the views no longer hold the dialog through the handler closures.
    view2131755285.setOnClickListener(null);
    view2131755285 = null;
    view2131755287.setOnClickListener(null);
    view2131755287 = null;

    this.target = null;
  }
}
