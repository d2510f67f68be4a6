/*
 * Builds GetBoundaryUseCase instances for the dependency graph. get takes a map data source and a
 * configuration data source from their providers and passes them to the constructor. It then hands
 * the new object to the stored members injector, so any field injection runs after construction.
 * create is the static way to obtain the factory.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.map.datasource.MapDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetBoundaryUseCase_Factory implements Factory<GetBoundaryUseCase> {

  private final MembersInjector<GetBoundaryUseCase> getBoundaryUseCaseMembersInjector;

  private final Provider<MapDataSource> mapDataSourceProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  public GetBoundaryUseCase_Factory(
      MembersInjector<GetBoundaryUseCase> getBoundaryUseCaseMembersInjector,
      Provider<MapDataSource> mapDataSourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    // Checked only when assertions are enabled, so a null here is otherwise stored and surfaces
    // only when get runs.
    assert getBoundaryUseCaseMembersInjector != null;
    this.getBoundaryUseCaseMembersInjector = getBoundaryUseCaseMembersInjector;
    assert mapDataSourceProvider != null;
    this.mapDataSourceProvider = mapDataSourceProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
  }

  /**
   * Both providers are queried again on each call, so every get yields a new use case. The members
   * injector runs last, and what it returns is the result.
   */
  @Override
  public GetBoundaryUseCase get() {
    return MembersInjectors.injectMembers(
        getBoundaryUseCaseMembersInjector,
        new GetBoundaryUseCase(mapDataSourceProvider.get(), configurationDataSourceProvider.get()));
  }

  public static Factory<GetBoundaryUseCase> create(
      MembersInjector<GetBoundaryUseCase> getBoundaryUseCaseMembersInjector,
      Provider<MapDataSource> mapDataSourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    return new GetBoundaryUseCase_Factory(getBoundaryUseCaseMembersInjector, mapDataSourceProvider, configurationDataSourceProvider);
  }
}
