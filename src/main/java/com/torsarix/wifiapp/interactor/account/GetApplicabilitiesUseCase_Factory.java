/*
 * Dagger factory for GetApplicabilitiesUseCase. get() takes a ConfigurationDataSource from its
 * provider, builds the use case, and applies the members injector. The static create method
 * forwards to the constructor.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetApplicabilitiesUseCase_Factory implements Factory<GetApplicabilitiesUseCase> {
  private final MembersInjector<GetApplicabilitiesUseCase>
      getApplicabilitiesUseCaseMembersInjector;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  public GetApplicabilitiesUseCase_Factory(
      MembersInjector<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    // Effective only when assertions are enabled. Otherwise a null injector or provider shows up
    // as a failure in get().
    assert getApplicabilitiesUseCaseMembersInjector != null;
    this.getApplicabilitiesUseCaseMembersInjector = getApplicabilitiesUseCaseMembersInjector;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
  }

  @Override
  public GetApplicabilitiesUseCase get() {
    // Every call returns a new use case. The provider is asked again each time.
    return MembersInjectors.injectMembers(
        getApplicabilitiesUseCaseMembersInjector,
        new GetApplicabilitiesUseCase(configurationDataSourceProvider.get()));
  }

  /**
   * Returns the generic Factory type, so callers depend only on the interface.
   */
  public static Factory<GetApplicabilitiesUseCase> create(
      MembersInjector<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    return new GetApplicabilitiesUseCase_Factory(
        getApplicabilitiesUseCaseMembersInjector, configurationDataSourceProvider);
  }
}
