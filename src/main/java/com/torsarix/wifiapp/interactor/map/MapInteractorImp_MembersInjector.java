/*
 * Fills the eight injected fields of a MapInteractorImp, which has no constructor parameters and
 * so receives all its dependencies here. The static create method builds the injector from eight
 * providers. injectMembers then calls get() on each provider once per instance and assigns the
 * result to the matching package-visible field. The static inject methods each set one field from
 * a given provider, without the null check that injectMembers performs. MapInteractorImp_Factory
 * calls injectMembers right after construction, so the fields are unset only between those two
 * steps.
 */
package com.torsarix.wifiapp.interactor.map;

import android.content.Context;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.places.PlacesRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.NetworkConnectionInfo;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MapInteractorImp_MembersInjector implements MembersInjector<MapInteractorImp> {
  /**
   * Each provider here maps one-to-one to a MapInteractorImp field of the same type.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkConnectionInfo> networkConnectionInfoProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public MapInteractorImp_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkConnectionInfo> networkConnectionInfoProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These assert checks run only with assertions enabled; otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkConnectionInfoProvider != null;
    this.networkConnectionInfoProvider = networkConnectionInfoProvider;
    assert mapRepositoryProvider != null;
    this.mapRepositoryProvider = mapRepositoryProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert placesRepositoryProvider != null;
    this.placesRepositoryProvider = placesRepositoryProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MapInteractorImp> create(
      Provider<Context> contextProvider,
      Provider<NetworkConnectionInfo> networkConnectionInfoProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MapInteractorImp_MembersInjector(
        contextProvider,
        networkConnectionInfoProvider,
        mapRepositoryProvider,
        retrofitProvider,
        configurationDataSourceProvider,
        placesRepositoryProvider,
        userDatasourceProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(MapInteractorImp instance) {
    // Rejects a null target explicitly, so the failure names its cause instead of surfacing at the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each value is fetched from its provider at injection time; this injector caches nothing, so
    // sharing between instances depends only on how each provider behaves.
    instance.context = contextProvider.get();
    instance.networkConnectionInfo = networkConnectionInfoProvider.get();
    instance.mapRepository = mapRepositoryProvider.get();
    // The qualifier on the Retrofit field is not checked here; whatever Retrofit the provider
    // returns is stored.
    instance.retrofit = retrofitProvider.get();
    instance.configurationDataSource = configurationDataSourceProvider.get();
    instance.placesRepository = placesRepositoryProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Sets a single field without touching the others; a null instance throws NullPointerException
   * at the field access.
   */
  public static void injectContext(MapInteractorImp instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectNetworkConnectionInfo(
      MapInteractorImp instance, Provider<NetworkConnectionInfo> networkConnectionInfoProvider) {
    instance.networkConnectionInfo = networkConnectionInfoProvider.get();
  }

  public static void injectMapRepository(
      MapInteractorImp instance, Provider<MapRepository> mapRepositoryProvider) {
    instance.mapRepository = mapRepositoryProvider.get();
  }

  public static void injectRetrofit(
      MapInteractorImp instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectConfigurationDataSource(
      MapInteractorImp instance,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    instance.configurationDataSource = configurationDataSourceProvider.get();
  }

  public static void injectPlacesRepository(
      MapInteractorImp instance, Provider<PlacesRepository> placesRepositoryProvider) {
    instance.placesRepository = placesRepositoryProvider.get();
  }

  public static void injectUserDatasource(
      MapInteractorImp instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectAnalyticsManager(
      MapInteractorImp instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
