/*
 * Binds MapCoverageFragment's view fields and click handlers to views found in the source layout,
 * and undoes both in unbind. The constructor looks up each required view, casts it into the
 * matching field, and keeps every view that carries a listener in a private field. That way unbind
 * can detach each listener and null every reference, which leaves the fragment's bound fields null
 * until it is bound again.
 */
package com.torsarix.wifiapp.view.fragment.mapcoverage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.util.places.SearchBoxView;
import com.wang.avi.AVLoadingIndicatorView;

public class MapCoverageFragment_ViewBinding<T extends MapCoverageFragment> implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind fails at the check below.
   */
  protected T target;

  /**
   * Views that carry click listeners are held here only so unbind can remove those listeners
   * again.
   */
  private View view2131755444;

  private View view2131755398;

  private View view2131755399;

  private View view2131755446;

  private View view2131755447;

  private View view2131755218;

  @UiThread
  public MapCoverageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the view is missing or of the wrong type, using the
    // quoted text to name the field.
    target.rlMapConnectivityError = Utils.findRequiredViewAsType(source, R.id.relative_layout_map_error_connectivity, "field 'rlMapConnectivityError'", RelativeLayout.class);
    target.rlMapConnectivity = Utils.findRequiredViewAsType(source, R.id.relative_layout_map_connectivity, "field 'rlMapConnectivity'", RelativeLayout.class);
    // One lookup serves both the field and the click handler: the view is found once, cast into
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.imageview_search, "field 'ivSearchToolbar' and method 'onSearchToolbarClick'");
    target.ivSearchToolbar = Utils.castView(view, R.id.imageview_search, "field 'ivSearchToolbar'", ImageView.class);
    view2131755444 = view;
    // The debouncing listener drops a repeated click that arrives before ButterKnife re-enables
    // clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchToolbarClick();
      }
    });
    target.ivLocateMe = Utils.findRequiredViewAsType(source, R.id.imageview_locateme, "field 'ivLocateMe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_layout_locateme, "field 'relativeLayoutLocateMe' and method 'onLocateMeClick'");
    target.relativeLayoutLocateMe = Utils.castView(view, R.id.relative_layout_locateme, "field 'relativeLayoutLocateMe'", RelativeLayout.class);
    view2131755398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocateMeClick();
      }
    });
    target.animationLoadingHotspot = Utils.findRequiredViewAsType(source, R.id.animationLoadingHotspot, "field 'animationLoadingHotspot'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.imageview_clear_search, "field 'ivClearSearch' and method 'onSearchClearClick'");
    target.ivClearSearch = Utils.castView(view, R.id.imageview_clear_search, "field 'ivClearSearch'", ImageView.class);
    view2131755399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that receives the clicked view, which onSearchClearClick needs
        // for the keyboard's window token.
        target.onSearchClearClick(p0);
      }
    });
    target.llDummy = Utils.findRequiredViewAsType(source, R.id.linear_layout_dummy, "field 'llDummy'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'etSearch'", EditText.class);
    target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
    // Register, login and try-again have handlers but no fields, so these views are kept only for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.buttonRegister, "method 'onClickRegister'");
    view2131755446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLogin, "method 'onClickLogin'");
    view2131755447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view2131755218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is what makes the fragment's null checks skip UI work after
    // onDestroyView.
    target.rlMapConnectivityError = null;
    target.rlMapConnectivity = null;
    target.ivSearchToolbar = null;
    target.ivLocateMe = null;
    target.relativeLayoutLocateMe = null;
    target.animationLoadingHotspot = null;
    target.ivClearSearch = null;
    target.llDummy = null;
    target.etSearch = null;
    target.searchBoxView = null;

    // Removing the listeners stops the views from holding references back to the fragment through
    // the anonymous listener classes.
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
    view2131755399.setOnClickListener(null);
    view2131755399 = null;
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755447.setOnClickListener(null);
    view2131755447 = null;
    view2131755218.setOnClickListener(null);
    view2131755218 = null;

    this.target = null;
  }
}
