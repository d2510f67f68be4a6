/*
 * Fills the three @Inject fields of ConnectedHotspotsIntentService from providers held since
 * construction. injectMembers sets all three in one call, while each static inject method sets a
 * single field from a provider passed in. The service relies on this running in its onCreate,
 * before onHandleIntent reads userDatasource, mapRepository and analyticsManager.
 */
package com.torsarix.wifiapp.connectivity;

import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectedHotspotsIntentService_MembersInjector
    implements MembersInjector<ConnectedHotspotsIntentService> {
  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ConnectedHotspotsIntentService_MembersInjector(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts check only when Java assertions are enabled; without them a null provider
    // surfaces as a NullPointerException on the first injection.
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert mapRepositoryProvider != null;
    this.mapRepositoryProvider = mapRepositoryProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ConnectedHotspotsIntentService> create(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ConnectedHotspotsIntentService_MembersInjector(
        userDatasourceProvider, mapRepositoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ConnectedHotspotsIntentService instance) {
    // A null target is rejected up front with an explicit message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether a field gets a shared or a fresh instance
    // depends on the provider's scope.
    instance.userDatasource = userDatasourceProvider.get();
    instance.mapRepository = mapRepositoryProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectUserDatasource(
      ConnectedHotspotsIntentService instance,
      Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectMapRepository(
      ConnectedHotspotsIntentService instance, Provider<MapRepository> mapRepositoryProvider) {
    instance.mapRepository = mapRepositoryProvider.get();
  }

  public static void injectAnalyticsManager(
      ConnectedHotspotsIntentService instance,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
