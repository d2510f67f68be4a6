/*
 * Supplies the MapRepository from four collaborators: the CartoDB data source, the
 * HttpRequestManager, the configuration data source and FonNetworkManager. get() passes them in
 * that order to MapModule.provideMapRepository and null-checks the result. The constructor only
 * stores the module and the providers, so all the work happens in get(). create is the static
 * construction path and takes its arguments in the constructor's order.
 */
package com.torsarix.wifiapp.di.module;

import com.torsarix.connectivity.android.httprequest.HttpRequestManager;
import com.torsarix.wifiapp.connectivity.FonNetworkManager;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.map.datasource.CartoDBDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapRepositoryFactory implements Factory<MapRepository> {
  private final MapModule module;

  private final Provider<CartoDBDataSource> cartoDBDataSourceProvider;

  private final Provider<HttpRequestManager> httpRequestManagerProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<FonNetworkManager> fonNetworkManagerProvider;

  public MapModule_ProvideMapRepositoryFactory(
      MapModule module,
      Provider<CartoDBDataSource> cartoDBDataSourceProvider,
      Provider<HttpRequestManager> httpRequestManagerProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<FonNetworkManager> fonNetworkManagerProvider) {
    // These asserts take effect only when assertions are enabled; otherwise a null provider is
    // stored and surfaces as a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
    assert cartoDBDataSourceProvider != null;
    this.cartoDBDataSourceProvider = cartoDBDataSourceProvider;
    assert httpRequestManagerProvider != null;
    this.httpRequestManagerProvider = httpRequestManagerProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert fonNetworkManagerProvider != null;
    this.fonNetworkManagerProvider = fonNetworkManagerProvider;
  }

  @Override
  public MapRepository get() {
    // The providers are resolved left to right, CartoDB source first and FonNetworkManager last;
    // an exception from one stops the rest and skips the module call. A null repository makes
    // checkNotNull throw NullPointerException with the message shown.
    return Preconditions.checkNotNull(
      module.provideMapRepository(
        cartoDBDataSourceProvider.get(),
        httpRequestManagerProvider.get(),
        configurationDataSourceProvider.get(),
        fonNetworkManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapRepository> create(
      MapModule module,
      Provider<CartoDBDataSource> cartoDBDataSourceProvider,
      Provider<HttpRequestManager> httpRequestManagerProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<FonNetworkManager> fonNetworkManagerProvider) {
    return new MapModule_ProvideMapRepositoryFactory(
        module,
        cartoDBDataSourceProvider,
        httpRequestManagerProvider,
        configurationDataSourceProvider,
        fonNetworkManagerProvider);
  }
}
