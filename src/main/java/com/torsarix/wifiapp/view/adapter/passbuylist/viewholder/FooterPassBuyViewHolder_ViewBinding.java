/*
 * Connects a FooterPassBuyViewHolder to its layout: it looks up the footer LinearLayout, stores it
 * in the holder's field, and sends its clicks to onClickBuyPassesFooter. unbind undoes both steps.
 * It keeps the clicked view in its own field so it can still remove the click listener after the
 * holder's field has been cleared. unbind works only once; a second call finds target null and
 * throws IllegalStateException.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class FooterPassBuyViewHolder_ViewBinding<T extends FooterPassBuyViewHolder> implements Unbinder {
  protected T target;

  private View view2131755488;

  @UiThread
  public FooterPassBuyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The message names both the field
    // and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.layoutBuyPassesFooter, "field 'layoutBuyPassesFooter' and method 'onClickBuyPassesFooter'");
    target.layoutBuyPassesFooter = Utils.castView(view, R.id.layoutBuyPassesFooter, "field 'layoutBuyPassesFooter'", LinearLayout.class);
    view2131755488 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyPassesFooter();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutBuyPassesFooter = null;

    // The stored view is needed here because target.layoutBuyPassesFooter was set to null one step
    // earlier.
    view2131755488.setOnClickListener(null);
    view2131755488 = null;

    this.target = null;
  }
}
