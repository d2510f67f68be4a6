/*
 * Dagger factory for GetShareTheAppStatusUseCase. get() takes a ConfigurationDataSource from its
 * provider and passes it to the constructor, then hands the new instance to the members injector
 * before returning it.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetShareTheAppStatusUseCase_Factory
    implements Factory<GetShareTheAppStatusUseCase> {
  private final MembersInjector<GetShareTheAppStatusUseCase>
      getShareTheAppStatusUseCaseMembersInjector;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  public GetShareTheAppStatusUseCase_Factory(
      MembersInjector<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored as
    // is.
    assert getShareTheAppStatusUseCaseMembersInjector != null;
    this.getShareTheAppStatusUseCaseMembersInjector = getShareTheAppStatusUseCaseMembersInjector;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
  }

  @Override
  public GetShareTheAppStatusUseCase get() {
    // Each get() builds a new use case and asks the provider again. Whether two use cases share
    // one data source therefore depends on how that provider is scoped.
    return MembersInjectors.injectMembers(
        getShareTheAppStatusUseCaseMembersInjector,
        new GetShareTheAppStatusUseCase(configurationDataSourceProvider.get()));
  }

  /**
   * Static helper that does the same as the constructor but exposes the result through the Factory
   * interface.
   */
  public static Factory<GetShareTheAppStatusUseCase> create(
      MembersInjector<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    return new GetShareTheAppStatusUseCase_Factory(
        getShareTheAppStatusUseCaseMembersInjector, configurationDataSourceProvider);
  }
}
