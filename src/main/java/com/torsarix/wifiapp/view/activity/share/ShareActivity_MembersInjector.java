/*
 * Fills the share activity's two @Inject fields, the presenter and the analytics manager, from
 * Dagger Providers. injectMembers rejects a null activity, then sets the presenter before the
 * analytics manager, calling each provider's get once per injection. Each of the two static
 * methods sets one field without the null check.
 */
package com.torsarix.wifiapp.view.activity.share;

import com.torsarix.wifiapp.presenter.share.ShareAppPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<ShareAppPresenter> shareAppPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Both asserts check only when assertions are enabled. With them off, a null provider is stored
   * and fails on the first injection.
   */
  public ShareActivity_MembersInjector(Provider<ShareAppPresenter> shareAppPresenterProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  assert shareAppPresenterProvider != null;
    this.shareAppPresenterProvider = shareAppPresenterProvider;  assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ShareActivity> create(Provider<ShareAppPresenter> shareAppPresenterProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
      return new ShareActivity_MembersInjector(shareAppPresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns; whether that object is shared or new depends
    // on the provider's binding.
    instance.shareAppPresenter = shareAppPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectShareAppPresenter(ShareActivity instance, Provider<ShareAppPresenter> shareAppPresenterProvider) {
    instance.shareAppPresenter = shareAppPresenterProvider.get();
  }

  public static void injectAnalyticsManager(ShareActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
