/*
 * Dagger members injector that fills CheckLocationActivity's presenter and analytics manager
 * fields from two providers. injectMembers sets both fields, and the static helpers each set one.
 * Every assignment calls the provider's get(), so the provider's scoping decides whether the
 * activity gets a shared or a new instance.
 */
package com.torsarix.wifiapp.view.activity.checklocation;

import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckLocationActivity_MembersInjector implements MembersInjector<CheckLocationActivity> {
  private final Provider<CheckLocationPresenter> checkLocationPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CheckLocationActivity_MembersInjector(
      Provider<CheckLocationPresenter> checkLocationPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider fails
    // later, at get() during injection.
    assert checkLocationPresenterProvider != null;
    this.checkLocationPresenterProvider = checkLocationPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<CheckLocationActivity> create(
      Provider<CheckLocationPresenter> checkLocationPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CheckLocationActivity_MembersInjector(
        checkLocationPresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(CheckLocationActivity instance) {
    // A null activity is rejected here with a clear message, before any provider is asked for an
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.checkLocationPresenter = checkLocationPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Sets a single field without the null check that injectMembers does, so a null instance fails
   * on the field access.
   */
  public static void injectCheckLocationPresenter(
      CheckLocationActivity instance,
      Provider<CheckLocationPresenter> checkLocationPresenterProvider) {
    instance.checkLocationPresenter = checkLocationPresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      CheckLocationActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
