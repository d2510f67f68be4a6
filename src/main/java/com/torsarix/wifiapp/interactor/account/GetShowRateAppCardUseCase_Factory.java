/*
 * Dagger factory for GetShowRateAppCardUseCase. get() pulls a UserDatasource from the provider,
 * builds the use case with it, and passes the instance through the members injector before
 * returning it.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetShowRateAppCardUseCase_Factory implements Factory<GetShowRateAppCardUseCase> {
  private final MembersInjector<GetShowRateAppCardUseCase> getShowRateAppCardUseCaseMembersInjector;

  private final Provider<UserDatasource> userDatasourceProvider;

  public GetShowRateAppCardUseCase_Factory(
      MembersInjector<GetShowRateAppCardUseCase> getShowRateAppCardUseCaseMembersInjector,
      Provider<UserDatasource> userDatasourceProvider) {
    // Null checks here depend on assertions being enabled at runtime; without them a null injector
    // or provider is kept.
    assert getShowRateAppCardUseCaseMembersInjector != null;
    this.getShowRateAppCardUseCaseMembersInjector = getShowRateAppCardUseCaseMembersInjector;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  @Override
  public GetShowRateAppCardUseCase get() {
    // A new use case is built on every call, and the data source it gets depends on the provider's
    // scope.
    return MembersInjectors.injectMembers(
        getShowRateAppCardUseCaseMembersInjector,
        new GetShowRateAppCardUseCase(userDatasourceProvider.get()));
  }

  /**
   * Convenience creator that forwards both arguments unchanged to the constructor.
   */
  public static Factory<GetShowRateAppCardUseCase> create(
      MembersInjector<GetShowRateAppCardUseCase> getShowRateAppCardUseCaseMembersInjector,
      Provider<UserDatasource> userDatasourceProvider) {
    return new GetShowRateAppCardUseCase_Factory(
        getShowRateAppCardUseCaseMembersInjector, userDatasourceProvider);
  }
}
