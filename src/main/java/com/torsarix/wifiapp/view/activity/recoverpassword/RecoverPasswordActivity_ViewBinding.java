/*
 * Connects RecoverPasswordActivity's fields and handler methods to its layout. The constructor
 * looks up each view by id, stores it in the target's field, and attaches listeners that forward
 * clicks, focus changes and finished text edits to the target's methods. It keeps its own
 * references to those views and the text watcher, so unbind can detach every listener and null
 * every field.
 */
package com.torsarix.wifiapp.view.activity.recoverpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class RecoverPasswordActivity_ViewBinding<T extends RecoverPasswordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * cleared.
   */
  protected T target;

  private View buttonRecoverPasswordView;

  private View imageViewBackButtonView;

  private View editTextEmailView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher editTextEmailTextWatcher;

  @UiThread
  public RecoverPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source, naming the
    // description string; castView does the same when the view has a different type.
    view = Utils.findRequiredView(source, R.id.button_recover_password, "field 'buttonRecoverPassword' and method 'onButtonRecoverPasswordClick'");
    target.buttonRecoverPassword = Utils.castView(view, R.id.button_recover_password, "field 'buttonRecoverPassword'", Button.class);
    buttonRecoverPasswordView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRecoverPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'imageViewBackButton' and method 'onImageViewBackButton'");
    target.imageViewBackButton = Utils.castView(view, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    imageViewBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewBackButton();
      }
    });
    target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'textInputLayoutEmail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_text_email, "field 'editTextEmail', method 'onFocusChange', and method 'afterEmailInput'");
    target.editTextEmail = Utils.castView(view, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    editTextEmailView = view;
    // The focus flag is ignored; the target's onFocusChange re-reads hasFocus on the field itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange();
      }
    });
    editTextEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only the after-change callback forwards, once per edit; the other two callbacks do
      // nothing.
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEmailInput();
      }
    };
    ((TextView) view).addTextChangedListener(editTextEmailTextWatcher);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonRecoverPassword = null;
    target.imageViewBackButton = null;
    target.textInputLayoutEmail = null;
    target.editTextEmail = null;

    buttonRecoverPasswordView.setOnClickListener(null);
    buttonRecoverPasswordView = null;
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into a cleared target.
    editTextEmailView.setOnFocusChangeListener(null);
    ((TextView) editTextEmailView).removeTextChangedListener(editTextEmailTextWatcher);
    editTextEmailTextWatcher = null;
    editTextEmailView = null;

    this.target = null;
  }
}
