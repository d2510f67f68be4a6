/*
 * Finds the drawer activity's views by id inside a source view, stores them in the target's
 * fields, and routes taps on three of those views to the target's handler methods. The constructor
 * does all binding at once; unbind must come after it and reverses every step. The target
 * reference doubles as the bound/cleared marker, so a second unbind call throws instead of
 * silently doing nothing.
 */
package com.torsarix.wifiapp.view.activity.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class DrawerActivity_ViewBinding<T extends DrawerActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind checks it for null to reject a
   * repeated call.
   */
  protected T target;

  /**
   * Keeps the clickable view itself, apart from the target field, so unbind can still detach its
   * listener after the target field has been cleared.
   */
  private View textViewLogoutView;

  private View shareTheAppView;

  private View shareTheAppWithTestView;

  @UiThread
  public DrawerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error raised when the id is missing or the view has a
    // different type, so every view listed here must exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.listViewDrawerMenu, "field 'mDrawerList'", ListView.class);
    target.viewNavigationHeader = Utils.findRequiredViewAsType(source, R.id.containerNavHeader, "field 'viewNavigationHeader'", LinearLayout.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.textViewEmailMenu = Utils.findRequiredViewAsType(source, R.id.textViewEmailMenu, "field 'textViewEmailMenu'", TextView.class);
    // Found and cast in two steps because the same view is needed both as a field and as the click
    // source whose listener is kept below.
    view = Utils.findRequiredView(source, R.id.textViewLogout, "field 'textViewLogout' and method 'onLogoutClick'");
    target.textViewLogout = Utils.castView(view, R.id.textViewLogout, "field 'textViewLogout'", TextView.class);
    textViewLogoutView = view;
    // The debouncing listener drops taps that arrive before it re-enables, so a quick double tap
    // on logout reaches onLogoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.imageViewStatus = Utils.findRequiredViewAsType(source, R.id.imageViewStatus, "field 'imageViewStatus'", ImageView.class);
    target.imageViewShadow = Utils.findRequiredViewAsType(source, R.id.imageViewShadow, "field 'imageViewShadow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewIconShareTheApp, "field 'imageViewIconShareTheApp' and method 'onClickShareTheApp'");
    target.imageViewIconShareTheApp = Utils.castView(view, R.id.imageViewIconShareTheApp, "field 'imageViewIconShareTheApp'", ImageView.class);
    shareTheAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareTheApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewIconShareTheAppWithTest, "field 'imageViewIconShareTheAppWithTest' and method 'onClickShareTheAppWithTest'");
    target.imageViewIconShareTheAppWithTest = Utils.castView(view, R.id.imageViewIconShareTheAppWithTest, "field 'imageViewIconShareTheAppWithTest'", ImageView.class);
    shareTheAppWithTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareTheAppWithTest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the last step nulls this.target, a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.drawerLayout = null;
    target.mDrawerList = null;
    target.viewNavigationHeader = null;
    target.textViewStatus = null;
    target.textViewEmailMenu = null;
    target.textViewLogout = null;
    target.imageViewStatus = null;
    target.imageViewShadow = null;
    target.imageViewIconShareTheApp = null;
    target.imageViewIconShareTheAppWithTest = null;

    // Listeners are removed through the saved views, since the target's fields were nulled just
    // above.
    textViewLogoutView.setOnClickListener(null);
    textViewLogoutView = null;
    shareTheAppView.setOnClickListener(null);
    shareTheAppView = null;
    shareTheAppWithTestView.setOnClickListener(null);
    shareTheAppWithTestView = null;

    // Cleared last, so a failure in any earlier step leaves the bindings marked as still active.
    this.target = null;
  }
}
