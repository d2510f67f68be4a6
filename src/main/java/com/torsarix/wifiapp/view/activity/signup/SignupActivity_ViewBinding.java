/*
 * Connects SignupActivity to its layout: the constructor looks up each required view by id, casts
 * it into the activity's field, and attaches click, focus and after-text listeners that call the
 * activity's handler methods. Views that carry listeners are also kept in this object's own
 * fields, so unbind can detach exactly those listeners and then null every reference. A binding is
 * single-use: unbind clears target, and a second call throws.
 */
package com.torsarix.wifiapp.view.activity.signup;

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

public class SignupActivity_ViewBinding<T extends SignupActivity> implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each of these View fields keeps a view that received a listener, and each TextWatcher field
   * keeps the watcher added to the matching edit text, because removeTextChangedListener needs
   * that same instance.
   */
  private View view2131755275;

  private View view2131755206;

  private TextWatcher view2131755206TextWatcher;

  private View view2131755208;

  private TextWatcher view2131755208TextWatcher;

  private View view2131755276;

  private View view2131755277;

  private View view2131755278;

  private View view2131755279;

  @UiThread
  public SignupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description, which names the field and method, if the
    // id is missing; castView reports the same description if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.textview_near_me, "field 'tvNearMe' and method 'onNearMeClickListener'");
    target.tvNearMe = Utils.castView(view, R.id.textview_near_me, "field 'tvNearMe'", TextView.class);
    view2131755275 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearMeClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_email, "field 'editTextEmail', method 'onFocusChangeEmail', and method 'afterEmailInput'");
    target.editTextEmail = Utils.castView(view, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    view2131755206 = view;
    // Gaining and losing focus both call the same method with no arguments; the activity checks
    // hasFocus itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeEmail();
      }
    });
    // Only afterTextChanged forwards, so each edit of the email runs the presenter validation
    // once, after the text is updated; the other two callbacks are empty.
    view2131755206TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131755206TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_password, "field 'editTextPassword', method 'onFocusChangePassword', and method 'afterPasswordInput'");
    target.editTextPassword = Utils.castView(view, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
    view2131755208 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangePassword();
      }
    });
    view2131755208TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131755208TextWatcher);
    // Views without handlers are looked up and cast in one call and get no listener, so unbind
    // only nulls their fields.
    target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'textInputLayoutPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_signup, "field 'buttonSignup' and method 'onButtonSignupClick'");
    target.buttonSignup = Utils.castView(view, R.id.button_signup, "field 'buttonSignup'", Button.class);
    view2131755276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSignupClick();
      }
    });
    target.rlAvi = Utils.findRequiredViewAsType(source, R.id.relative_layout_avi, "field 'rlAvi'", RelativeLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avloadingindicatorview, "field 'avi'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.button_signup_google, "field 'buttonSignupGoogle' and method 'onButtonSignupGoogleClick'");
    target.buttonSignupGoogle = Utils.castView(view, R.id.button_signup_google, "field 'buttonSignupGoogle'", Button.class);
    view2131755277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSignupGoogleClick();
      }
    });
    // The two account text views get separate listeners that call the same handler, and no
    // activity field, since the activity only needs their clicks.
    view = Utils.findRequiredView(source, R.id.text_view_i_have_account_1, "method 'onTextViewHaveAccountClick'");
    view2131755278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewHaveAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_i_have_account_2, "method 'onTextViewHaveAccountClick'");
    view2131755279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewHaveAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are nulled first; the activity's loading-overlay null checks rely on this
    // afterwards.
    target.tvNearMe = null;
    target.editTextEmail = null;
    target.editTextPassword = null;
    target.textInputLayoutEmail = null;
    target.textInputLayoutPassword = null;
    target.buttonSignup = null;
    target.rlAvi = null;
    target.avi = null;
    target.buttonSignupGoogle = null;

    // Listeners are then detached from the views kept here, and each text watcher is removed by
    // the exact instance added in the constructor.
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755206.setOnFocusChangeListener(null);
    ((TextView) view2131755206).removeTextChangedListener(view2131755206TextWatcher);
    view2131755206TextWatcher = null;
    view2131755206 = null;
    view2131755208.setOnFocusChangeListener(null);
    ((TextView) view2131755208).removeTextChangedListener(view2131755208TextWatcher);
    view2131755208TextWatcher = null;
    view2131755208 = null;
    view2131755276.setOnClickListener(null);
    view2131755276 = null;
    view2131755277.setOnClickListener(null);
    view2131755277 = null;
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755279.setOnClickListener(null);
    view2131755279 = null;

    // Clearing target last marks the binding as done.
    this.target = null;
  }
}
