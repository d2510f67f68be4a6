/*
 * Fills PresentFragment's two @Inject fields from Dagger providers. The constructor or create
 * stores the providers, and injectMembers then pulls one value from each provider on every call.
 * The static helpers set a single field from a given provider without an injector instance.
 */
package com.torsarix.wifiapp.view.fragment.present;

import com.torsarix.wifiapp.presenter.present.PresentPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresentFragment_MembersInjector implements MembersInjector<PresentFragment> {
  /**
   * Supplies PresentFragment.presentPresenter; whether get() returns a shared instance depends on
   * the provider's scope.
   */
  private final Provider<PresentPresenter> presentPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PresentFragment_MembersInjector(
      Provider<PresentPresenter> presentPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert presentPresenterProvider != null;
    this.presentPresenterProvider = presentPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PresentFragment> create(
      Provider<PresentPresenter> presentPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PresentFragment_MembersInjector(presentPresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PresentFragment instance) {
    // A null fragment fails fast with an explicit message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the analytics manager, each from its own provider.
    instance.presentPresenter = presentPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Sets only presentPresenter, pulling a value from the given provider on each call.
   */
  public static void injectPresentPresenter(
      PresentFragment instance, Provider<PresentPresenter> presentPresenterProvider) {
    instance.presentPresenter = presentPresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      PresentFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
