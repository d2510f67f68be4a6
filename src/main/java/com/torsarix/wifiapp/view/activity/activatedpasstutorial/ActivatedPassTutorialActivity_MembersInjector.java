/*
 * Dagger members injector for the activity: it keeps one provider per injected field and, on
 * injectMembers, asks each provider for a value and writes it straight into the package-visible
 * field. The static helpers set a single field the same way.
 */
package com.torsarix.wifiapp.view.activity.activatedpasstutorial;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivatedPassTutorialActivity_MembersInjector implements MembersInjector<ActivatedPassTutorialActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public ActivatedPassTutorialActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider goes
    // unnoticed until its first get().
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  public static MembersInjector<ActivatedPassTutorialActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    return new ActivatedPassTutorialActivity_MembersInjector(
        analyticsManagerProvider, userDatasourceProvider);
  }

  @Override
  public void injectMembers(ActivatedPassTutorialActivity instance) {
    // A null target is rejected up front with a NullPointerException that carries a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether the same instance comes back depends on the
    // provider's scope.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectAnalyticsManager(
      ActivatedPassTutorialActivity instance,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectUserDatasource(
      ActivatedPassTutorialActivity instance,
      Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }
}
