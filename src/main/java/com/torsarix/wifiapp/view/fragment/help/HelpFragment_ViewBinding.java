/*
 * Connects HelpFragment to its layout. The constructor looks up the FAQ list and the tutorial text
 * view by id, stores them in the fragment's fields, and sends clicks on the text view to
 * onClickSeeTutorial. unbind undoes this once by clearing the fields, the click listener and the
 * target.
 */
package com.torsarix.wifiapp.view.fragment.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so that unbind can still remove the click listener after
   * that field is cleared.
   */
  private View textViewSeeTutorialView;

  @UiThread
  public HelpFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.expandableListViewHelp = Utils.findRequiredViewAsType(source, R.id.expandableListViewHelp, "field 'expandableListViewHelp'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textViewSeeTutorial, "field 'textViewSeeTutorial' and method 'onClickSeeTutorial'");
    target.textViewSeeTutorial = Utils.castView(view, R.id.textViewSeeTutorial, "field 'textViewSeeTutorial'", TextView.class);
    textViewSeeTutorialView = view;
    // The debouncing listener ignores a second click that arrives before the first one is
    // dispatched, so a double tap does not start the tutorial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeTutorial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so a double release does not pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListViewHelp = null;
    target.textViewSeeTutorial = null;

    textViewSeeTutorialView.setOnClickListener(null);
    textViewSeeTutorialView = null;

    this.target = null;
  }
}
