/*
 * Dagger members injector that fills PurchaseActivity's two @Inject fields from providers.
 * injectMembers sets purchasePresenter and then analyticsManager, using each provider's get(); the
 * static helpers set one field each.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import com.torsarix.wifiapp.presenter.purchase.PurchasePresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<PurchasePresenter> purchasePresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PurchaseActivity_MembersInjector(
      Provider<PurchasePresenter> purchasePresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert purchasePresenterProvider != null;
    this.purchasePresenterProvider = purchasePresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<PurchasePresenter> purchasePresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PurchaseActivity_MembersInjector(purchasePresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // A null activity fails with NullPointerException before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.purchasePresenter = purchasePresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * There is no null check here: with a null instance, provider.get() runs first and the field
   * assignment then throws NullPointerException.
   */
  public static void injectPurchasePresenter(
      PurchaseActivity instance, Provider<PurchasePresenter> purchasePresenterProvider) {
    instance.purchasePresenter = purchasePresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      PurchaseActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
