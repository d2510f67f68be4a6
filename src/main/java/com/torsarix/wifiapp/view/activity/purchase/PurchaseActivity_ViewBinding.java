/*
 * ButterKnife binding for PurchaseActivity. The constructor finds each of the nine @BindView views
 * in the source view by id and writes it into the activity's field; unbind nulls them all and
 * drops the target.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class PurchaseActivity_ViewBinding<T extends PurchaseActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread, as view lookups require.
   */
  @UiThread
  public PurchaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing from the source, naming the field in the
    // message. The AsType variants also fail on a view of the wrong class. layoutPurchaseRedirect
    // is typed as plain View, so it needs no cast.
    target.layoutPurchaseRedirect = Utils.findRequiredView(source, R.id.layoutPurchaseRedirect, "field 'layoutPurchaseRedirect'");
    target.webViewPurchase = Utils.findRequiredViewAsType(source, R.id.webViewPurchase, "field 'webViewPurchase'", WebView.class);
    target.progressBarPurchase = Utils.findRequiredViewAsType(source, R.id.progressBarPurchase, "field 'progressBarPurchase'", FrameLayout.class);
    target.layoutPurchase = Utils.findRequiredViewAsType(source, R.id.layoutPurchase, "field 'layoutPurchase'", LinearLayout.class);
    target.textViewPassInfo = Utils.findRequiredViewAsType(source, R.id.textViewPassInfo, "field 'textViewPassInfo'", TextView.class);
    target.layoutValidatingDialog = Utils.findRequiredViewAsType(source, R.id.layoutValidatingDialog, "field 'layoutValidatingDialog'", LinearLayout.class);
    target.layoutValidating = Utils.findRequiredViewAsType(source, R.id.layoutValidating, "field 'layoutValidating'", FrameLayout.class);
    target.imageViewPurchaseRedirect = Utils.findRequiredViewAsType(source, R.id.imageViewPurchaseRedirect, "field 'imageViewPurchaseRedirect'", ImageView.class);
    target.imageViewValidating = Utils.findRequiredViewAsType(source, R.id.imageViewValidating, "field 'imageViewValidating'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the null check and the clearing work on the same
    // reference.
    T target = this.target;
    // A second unbind throws because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutPurchaseRedirect = null;
    target.webViewPurchase = null;
    target.progressBarPurchase = null;
    target.layoutPurchase = null;
    target.textViewPassInfo = null;
    target.layoutValidatingDialog = null;
    target.layoutValidating = null;
    target.imageViewPurchaseRedirect = null;
    target.imageViewValidating = null;

    // Dropping the reference releases the activity and marks this binding as already cleared.
    this.target = null;
  }
}
