/*
 * Connects a LoginActivity's layout views to its fields and callbacks, and removes those links
 * again. The constructor looks up each required view by id in the source view and stores it on the
 * target. It then registers focus, text and click listeners that forward to methods on the target,
 * and keeps the views it must later detach in private fields. unbind reverses this exactly once:
 * it nulls the target's view fields, removes each listener and clears its own references, so a
 * second call throws.
 */
package com.torsarix.wifiapp.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null state marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the focus listener and text watcher attached to the email
   * field.
   */
  private View editTextEmailView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener; a new instance would
   * not match and would stay attached.
   */
  private TextWatcher editTextEmailTextWatcher;

  private View editTextPasswordView;

  private TextWatcher editTextPasswordTextWatcher;

  private View buttonLoginView;

  private View textViewForgotPasswordView;

  private View textViewHaveNotAccount1View;

  private View textViewHaveNotAccount2View;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source. The description string names
    // the field and methods that needed the view, for that error message.
    view = Utils.findRequiredView(source, R.id.edit_text_email, "field 'editTextEmail', method 'onFocusChange', and method 'afterEmailInput'");
    target.editTextEmail = Utils.castView(view, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    editTextEmailView = view;
    // Both gaining and losing focus call the target's no-argument onFocusChange. The password
    // field does the same, so the target cannot tell which field or direction triggered it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange();
      }
    });
    // Only afterTextChanged forwards to the target, so afterEmailInput runs once per edit, after
    // the text has changed.
    editTextEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEmailInput();
      }
    };
    ((TextView) view).addTextChangedListener(editTextEmailTextWatcher);
    // The password field gets the same focus and text wiring as the email field, but its watcher
    // calls afterPasswordInput.
    view = Utils.findRequiredView(source, R.id.edit_text_password, "field 'editTextPassword', method 'onFocusChange', and method 'afterPasswordInput'");
    target.editTextPassword = Utils.castView(view, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
    editTextPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange();
      }
    });
    editTextPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPasswordInput();
      }
    };
    ((TextView) view).addTextChangedListener(editTextPasswordTextWatcher);
    // The input layouts and loading views are only stored on the target and get no listeners, so
    // unbind just nulls them.
    target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'textInputLayoutPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onButtonLoginClick'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive while an earlier click is
    // still being handled, so a rapid double tap calls onButtonLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginClick();
      }
    });
    target.rlAvi = Utils.findRequiredViewAsType(source, R.id.relative_layout_avi, "field 'rlAvi'", RelativeLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avloadingindicatorview, "field 'avi'", AVLoadingIndicatorView.class);
    // This view is not kept on the target; only the click listener needs it, so it is held here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.text_view_forgot_password, "method 'onTextViewForgotPasswordClick'");
    textViewForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewForgotPasswordClick();
      }
    });
    // Both account-prompt views call onTextViewHaveNotAccountClick, so a tap on either one leads
    // to the same action.
    view = Utils.findRequiredView(source, R.id.text_view_have_not_account_1, "method 'onTextViewHaveNotAccountClick'");
    textViewHaveNotAccount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewHaveNotAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_have_not_account_2, "method 'onTextViewHaveNotAccountClick'");
    textViewHaveNotAccount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewHaveNotAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before touching the view fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's view fields so the activity no longer holds references into the layout.
    target.editTextEmail = null;
    target.editTextPassword = null;
    target.textInputLayoutEmail = null;
    target.textInputLayoutPassword = null;
    target.buttonLogin = null;
    target.rlAvi = null;
    target.avi = null;

    // Listeners are detached before the view references are dropped, because the views are needed
    // to remove them.
    editTextEmailView.setOnFocusChangeListener(null);
    ((TextView) editTextEmailView).removeTextChangedListener(editTextEmailTextWatcher);
    editTextEmailTextWatcher = null;
    editTextEmailView = null;
    editTextPasswordView.setOnFocusChangeListener(null);
    ((TextView) editTextPasswordView).removeTextChangedListener(editTextPasswordTextWatcher);
    editTextPasswordTextWatcher = null;
    editTextPasswordView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    textViewForgotPasswordView.setOnClickListener(null);
    textViewForgotPasswordView = null;
    textViewHaveNotAccount1View.setOnClickListener(null);
    textViewHaveNotAccount1View = null;
    textViewHaveNotAccount2View.setOnClickListener(null);
    textViewHaveNotAccount2View = null;

    // Cleared last, which makes any later unbind hit the check at the top.
    this.target = null;
  }
}
