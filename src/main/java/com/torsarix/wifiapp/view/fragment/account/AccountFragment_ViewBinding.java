/*
 * Connects an AccountFragment to the views inside an inflated layout and to the close-tutorial
 * click. The constructor looks up thirteen views by id in the source view and assigns them to the
 * fragment's fields, casting all but one to their field types. It then attaches a click listener
 * to the close-tutorial button that calls the fragment's onCloseTutorial. unbind reverses this: it
 * nulls the view fields, detaches the listener and drops the target, so it can succeed only once
 * per binding.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment has no field for this
   * button.
   */
  private View imagebuttonCloseTutorialView;

  /**
   * Each lookup requires the id to be present in source. The quoted string names the field or
   * method in the failure message when the view is missing, and the typed variant also checks the
   * view's class.
   */
  @UiThread
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlAccountNoPassesHeader = Utils.findRequiredViewAsType(source, R.id.view_account_no_passes_header, "field 'rlAccountNoPassesHeader'", RelativeLayout.class);
    // layoutThereAreNotPasses is bound as a plain View, so no class check is made for it.
    target.layoutThereAreNotPasses = Utils.findRequiredView(source, R.id.layoutThereAreNotPasses, "field 'layoutThereAreNotPasses'");
    target.rvAccountPasses = Utils.findRequiredViewAsType(source, R.id.recyclerview_account_passes, "field 'rvAccountPasses'", RecyclerView.class);
    target.rvAccountMenu = Utils.findRequiredViewAsType(source, R.id.recyclerview_account, "field 'rvAccountMenu'", RecyclerView.class);
    target.relativeLayoutAccountMenu = Utils.findRequiredViewAsType(source, R.id.relative_layout_account_menu, "field 'relativeLayoutAccountMenu'", RelativeLayout.class);
    target.relativeLayoutWelcomeTutorial = Utils.findRequiredViewAsType(source, R.id.relativeLayoutWelcomeTutorial, "field 'relativeLayoutWelcomeTutorial'", RelativeLayout.class);
    target.imageViewWelcomeTutorialBack = Utils.findRequiredViewAsType(source, R.id.imageViewWelcomeTutorialBack, "field 'imageViewWelcomeTutorialBack'", ImageView.class);
    target.textViewWelcomeTutorialTime = Utils.findRequiredViewAsType(source, R.id.textviewWelcomeTutorialTime, "field 'textViewWelcomeTutorialTime'", TextView.class);
    target.relativeLayoutWelcomeTutorialHeader = Utils.findRequiredViewAsType(source, R.id.relativeLayoutWelcomeTutorialHeader, "field 'relativeLayoutWelcomeTutorialHeader'", RelativeLayout.class);
    target.flAccount = Utils.findRequiredViewAsType(source, R.id.container_my_account_header, "field 'flAccount'", FrameLayout.class);
    target.rlAvi = Utils.findRequiredViewAsType(source, R.id.relative_layout_avi, "field 'rlAvi'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingindicatorview, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.rlFlooter = Utils.findRequiredViewAsType(source, R.id.relative_layout_flooter, "field 'rlFlooter'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.imagebutton_close_tutorial, "method 'onCloseTutorial'");
    imagebuttonCloseTutorialView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onCloseTutorial
    // once. The anonymous listener captures the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTutorial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of nulling fields on a fragment that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAccountNoPassesHeader = null;
    target.layoutThereAreNotPasses = null;
    target.rvAccountPasses = null;
    target.rvAccountMenu = null;
    target.relativeLayoutAccountMenu = null;
    target.relativeLayoutWelcomeTutorial = null;
    target.imageViewWelcomeTutorialBack = null;
    target.textViewWelcomeTutorialTime = null;
    target.relativeLayoutWelcomeTutorialHeader = null;
    target.flAccount = null;
    target.rlAvi = null;
    target.loadingView = null;
    target.rlFlooter = null;

    // Clearing the listener before dropping the button reference stops the button from keeping the
    // fragment reachable through the captured target.
    imagebuttonCloseTutorialView.setOnClickListener(null);
    imagebuttonCloseTutorialView = null;

    this.target = null;
  }
}
