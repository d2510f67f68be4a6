/*
 * Fills the two injectable fields of UserInteractorImp from their providers. injectMembers sets
 * both fields at once and rejects a null target. The static helpers each set a single field from a
 * given provider and do no null check on the instance.
 */
package com.torsarix.wifiapp.interactor.user;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInteractorImp_MembersInjector implements MembersInjector<UserInteractorImp> {
  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserInteractorImp_MembersInjector(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<UserInteractorImp> create(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserInteractorImp_MembersInjector(userDatasourceProvider, analyticsManagerProvider);
  }

  /**
   * The datasource is assigned before the analytics manager. Both are taken fresh from their
   * providers on every call.
   */
  @Override
  public void injectMembers(UserInteractorImp instance) {
    // The explicit null check gives a clear message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userDatasource = userDatasourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Sets only this one field and does not check the instance for null, so passing null throws on
   * the assignment.
   */
  public static void injectUserDatasource(
      UserInteractorImp instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectAnalyticsManager(
      UserInteractorImp instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
