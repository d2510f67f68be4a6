/*
 * Fills PromocodeFragment's three @Inject fields from Dagger providers. The constructor or create
 * stores the providers, and injectMembers then pulls one value from each provider per call, in the
 * order presenter, resources, analytics manager. The static helpers each set a single field from a
 * given provider, for callers that inject one dependency without an injector instance.
 */
package com.torsarix.wifiapp.view.fragment.promocode;

import android.content.res.Resources;

import com.torsarix.wifiapp.presenter.promocode.PromocodePresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromocodeFragment_MembersInjector implements MembersInjector<PromocodeFragment> {
  /**
   * Supplies PromocodeFragment.promocodePresenter; whether get() returns a shared instance depends
   * on the provider's scope.
   */
  private final Provider<PromocodePresenter> promocodePresenterProvider;

  /**
   * Supplies the Resources that the fragment uses for the hint, dialog texts and analytics
   * reasons.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the AnalyticsManager behind every event the fragment tracks.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PromocodeFragment_MembersInjector(
      Provider<PromocodePresenter> promocodePresenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers or a static helper.
    assert promocodePresenterProvider != null;
    this.promocodePresenterProvider = promocodePresenterProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PromocodeFragment> create(
      Provider<PromocodePresenter> promocodePresenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PromocodeFragment_MembersInjector(
        promocodePresenterProvider, resourcesProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PromocodeFragment instance) {
    // A null fragment fails fast with an explicit message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls fresh values, so injecting twice may replace the fragment's presenter,
    // depending on the provider's scope.
    instance.promocodePresenter = promocodePresenterProvider.get();
    instance.resources = resourcesProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Sets only promocodePresenter, pulling a value from the given provider on each call.
   */
  public static void injectPromocodePresenter(
      PromocodeFragment instance, Provider<PromocodePresenter> promocodePresenterProvider) {
    instance.promocodePresenter = promocodePresenterProvider.get();
  }

  /**
   * Sets only resources, pulling a value from the given provider.
   */
  public static void injectResources(
      PromocodeFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  /**
   * Sets only analyticsManager, pulling a value from the given provider.
   */
  public static void injectAnalyticsManager(
      PromocodeFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
