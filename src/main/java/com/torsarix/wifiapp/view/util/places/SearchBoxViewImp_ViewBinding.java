/*
 * Looks up the search box's place list in the source view when constructed and sets it on the
 * target, then clears that field and its own target reference on unbind, so neither holds the
 * view.
 */
package com.torsarix.wifiapp.view.util.places;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

/**
 * ButterKnife binding for the search box: the list of places.
 */
public class SearchBoxViewImp_ViewBinding<T extends SearchBoxViewImp> implements Unbinder {
  protected T target;

  @UiThread
  public SearchBoxViewImp_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or that view is not a ListView.
    target.listViewPlaces = Utils.findRequiredViewAsType(source, R.id.listViewPlaces, "field 'listViewPlaces'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listViewPlaces = null;

    this.target = null;
  }
}
