/*
 * Fills the four injected fields of PassUsedFragment (layout manager, presenter, resources,
 * analytics) from their providers. The fields are package-private, which is why assignment is
 * direct from this class in the same package. injectMembers takes one value from each provider per
 * call, so whether an instance is shared or fresh depends on the provider. The static per-field
 * helpers perform the same single assignments separately.
 */
package com.torsarix.wifiapp.view.fragment.passused;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;

import com.torsarix.wifiapp.presenter.passused.PassUsedPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassUsedFragment_MembersInjector implements MembersInjector<PassUsedFragment> {
  private final Provider<LinearLayoutManager> linearLayoutManagerUsedPassesProvider;
  private final Provider<PassUsedPresenter> passUsedPresenterProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PassUsedFragment_MembersInjector(
      Provider<LinearLayoutManager> linearLayoutManagerUsedPassesProvider,
      Provider<PassUsedPresenter> passUsedPresenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider goes
    // unnoticed until injectMembers calls get on it and throws NullPointerException.
    assert linearLayoutManagerUsedPassesProvider != null;
    this.linearLayoutManagerUsedPassesProvider = linearLayoutManagerUsedPassesProvider;
    assert passUsedPresenterProvider != null;
    this.passUsedPresenterProvider = passUsedPresenterProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PassUsedFragment> create(
      Provider<LinearLayoutManager> linearLayoutManagerUsedPassesProvider,
      Provider<PassUsedPresenter> passUsedPresenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PassUsedFragment_MembersInjector(
        linearLayoutManagerUsedPassesProvider,
        passUsedPresenterProvider,
        resourcesProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PassUsedFragment instance) {
    // A null target fails fast with a NullPointerException carrying an explicit message, before
    // any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.linearLayoutManagerUsedPasses = linearLayoutManagerUsedPassesProvider.get();
    instance.passUsedPresenter = passUsedPresenterProvider.get();
    instance.resources = resourcesProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Each static helper sets just one field, drawing one value from the given provider, with no
   * null check on the instance.
   */
  public static void injectLinearLayoutManagerUsedPasses(
      PassUsedFragment instance,
      Provider<LinearLayoutManager> linearLayoutManagerUsedPassesProvider) {
    instance.linearLayoutManagerUsedPasses = linearLayoutManagerUsedPassesProvider.get();
  }

  public static void injectPassUsedPresenter(
      PassUsedFragment instance, Provider<PassUsedPresenter> passUsedPresenterProvider) {
    instance.passUsedPresenter = passUsedPresenterProvider.get();
  }

  public static void injectResources(
      PassUsedFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectAnalyticsManager(
      PassUsedFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
