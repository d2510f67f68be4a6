/*
 * Connects the activity's layout to its fields and click handler: the constructor looks up the
 * switch and close button in source and wires a click on the button to
 * onRedeemPromocodeOkContinueClick, while unbind clears those references.
 */
package com.torsarix.wifiapp.view.activity.activatedpasstutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class ActivatedPassTutorialActivity_ViewBinding<T extends ActivatedPassTutorialActivity> implements Unbinder {
  protected T target;

  private View view2131755173;

  @UiThread
  public ActivatedPassTutorialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if the id is missing from the layout.
    target.switchNoShowMore = Utils.findRequiredViewAsType(source, R.id.switchNoShowMore, "field 'switchNoShowMore'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.buttonCloseTutorial, "method 'onRedeemPromocodeOkContinueClick'");
    view2131755173 = view;
    // The debouncing listener drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemPromocodeOkContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.switchNoShowMore = null;

    view2131755173.setOnClickListener(null);
    view2131755173 = null;

    this.target = null;
  }
}
