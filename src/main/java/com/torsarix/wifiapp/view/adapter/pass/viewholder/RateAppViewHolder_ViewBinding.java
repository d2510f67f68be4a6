/*
 * This binder links the views to RateAppViewHolder. Constructed with the holder and its inflated
 * itemView, it looks up every view the holder uses by resource id in that view tree. Each view is
 * cast to its field's type and stored in the holder's field. unbind reverses this by nulling each
 * of those fields, so the holder no longer references the views. After that, the binder refuses a
 * second unbind.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class RateAppViewHolder_ViewBinding<T extends RateAppViewHolder> implements Unbinder {
  /**
   * This is the holder whose fields are filled. It is set to null by unbind, which marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException if source lacks the id or the view is not of the
   * requested type. The quoted field name is used in that exception's message.
   */
  @UiThread
  public RateAppViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.rate_app_content, "field 'mainContainer'", ViewGroup.class);
    target.rateAppContentStart = Utils.findRequiredViewAsType(source, R.id.rate_app_content_start, "field 'rateAppContentStart'", ViewGroup.class);
    target.buttonCouldBetter = Utils.findRequiredViewAsType(source, R.id.button_could_better, "field 'buttonCouldBetter'", Button.class);
    target.buttonPassLike = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'buttonPassLike'", Button.class);
    target.rateAppContentShareRate = Utils.findRequiredViewAsType(source, R.id.rate_app_content_share_rate, "field 'rateAppContentShareRate'", ViewGroup.class);
    target.buttonMaybeLater = Utils.findRequiredViewAsType(source, R.id.button_maybe_later, "field 'buttonMaybeLater'", Button.class);
    target.buttonSure = Utils.findRequiredViewAsType(source, R.id.button_sure, "field 'buttonSure'", Button.class);
    target.rateAppContentCouldBetter = Utils.findRequiredViewAsType(source, R.id.rate_app_content_could_better, "field 'rateAppContentCouldBetter'", ViewGroup.class);
    target.buttonNoThanks = Utils.findRequiredViewAsType(source, R.id.button_no_thanks, "field 'buttonNoThanks'", Button.class);
    target.buttonGetToWork = Utils.findRequiredViewAsType(source, R.id.button_get_to_work, "field 'buttonGetToWork'", Button.class);
    target.editTextFeedback = Utils.findRequiredViewAsType(source, R.id.edit_text_feedback, "field 'editTextFeedback'", EditText.class);
    target.rateAppContentFinish = Utils.findRequiredViewAsType(source, R.id.rate_app_content_finish, "field 'rateAppContentFinish'", ViewGroup.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so adding a bound field means
    // adding it in both places.
    target.mainContainer = null;
    target.rateAppContentStart = null;
    target.buttonCouldBetter = null;
    target.buttonPassLike = null;
    target.rateAppContentShareRate = null;
    target.buttonMaybeLater = null;
    target.buttonSure = null;
    target.rateAppContentCouldBetter = null;
    target.buttonNoThanks = null;
    target.buttonGetToWork = null;
    target.editTextFeedback = null;
    target.rateAppContentFinish = null;
    target.buttonOk = null;

    this.target = null;
  }
}
