/*
 * Implements Dagger's MembersInjector for PurchaseGooglePlayActivity. It keeps one Provider per
 * @Inject field, and injectMembers takes a value from each Provider and assigns it directly to the
 * activity's package-private fields, which therefore cannot be private.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseGooglePlayActivity_MembersInjector implements MembersInjector<PurchaseGooglePlayActivity> {
  private final Provider<PurchaseGooglePlayPresenter> purchaseGooglePlayPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PurchaseGooglePlayActivity_MembersInjector(
      Provider<PurchaseGooglePlayPresenter> purchaseGooglePlayPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts check the providers only when the runtime has assertions enabled; otherwise a
    // null provider surfaces later as a NullPointerException in injectMembers.
    assert purchaseGooglePlayPresenterProvider != null;
    this.purchaseGooglePlayPresenterProvider = purchaseGooglePlayPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PurchaseGooglePlayActivity> create(
      Provider<PurchaseGooglePlayPresenter> purchaseGooglePlayPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PurchaseGooglePlayActivity_MembersInjector(
        purchaseGooglePlayPresenterProvider, analyticsManagerProvider);
  }

  /**
   * Calls get() on every injection, so whether the activity receives a shared or a fresh presenter
   * depends on the provider's scope.
   */
  @Override
  public void injectMembers(PurchaseGooglePlayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.purchaseGooglePlayPresenter =
        purchaseGooglePlayPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Static per-field helpers set a single field without building an injector instance.
   */
  public static void injectPurchaseGooglePlayPresenter(
      PurchaseGooglePlayActivity instance,
      Provider<PurchaseGooglePlayPresenter> purchaseGooglePlayPresenterProvider) {
    instance.purchaseGooglePlayPresenter =
        purchaseGooglePlayPresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      PurchaseGooglePlayActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
