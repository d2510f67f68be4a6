/*
 * Looks up the page's message view, image view and header layout by id in the inflated layout and
 * assigns them to the fragment's fields. A view that is missing or of another type makes
 * construction fail. unbind clears the three fields and the target, and throws if called a second
 * time. No listeners are set, so nothing else has to be released.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.widget.TypewriterAutoResizeTextView;

public class HowItWorkNotScrollablePageFragment_ViewBinding<T extends HowItWorkNotScrollablePageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HowItWorkNotScrollablePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.section_label, "field 'textViewMessage'", TypewriterAutoResizeTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_howitworks_page, "field 'imageView'", ImageView.class);
    target.relativeLayoutHeaderContent = Utils.findRequiredViewAsType(source, R.id.relativeLayout_header_content, "field 'relativeLayoutHeaderContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewMessage = null;
    target.imageView = null;
    target.relativeLayoutHeaderContent = null;

    this.target = null;
  }
}
