/*
 * Connects HowItWorksScrollablePageFragment to its inflated layout. The constructor finds the view
 * with id gridview_partners, requires that it exists and is a HeaderGridView, and stores it in the
 * fragment's field. Unbind clears that field and the held target.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.view.HeaderGridView;

public class HowItWorksScrollablePageFragment_ViewBinding<T extends HowItWorksScrollablePageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HowItWorksScrollablePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gridViewPartners = Utils.findRequiredViewAsType(source, R.id.gridview_partners, "field 'gridViewPartners'", HeaderGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridViewPartners = null;

    this.target = null;
  }
}
