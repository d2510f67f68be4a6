/*
 * Dagger factory for RateAppCompletedUseCase. get() obtains a UserDatasource from the provider,
 * constructs the use case, and applies the members injector to that instance.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RateAppCompletedUseCase_Factory implements Factory<RateAppCompletedUseCase> {
  private final MembersInjector<RateAppCompletedUseCase> rateAppCompletedUseCaseMembersInjector;

  private final Provider<UserDatasource> userDatasourceProvider;

  public RateAppCompletedUseCase_Factory(
      MembersInjector<RateAppCompletedUseCase> rateAppCompletedUseCaseMembersInjector,
      Provider<UserDatasource> userDatasourceProvider) {
    // Assertions guard against null arguments only when they are enabled; otherwise nulls are
    // stored.
    assert rateAppCompletedUseCaseMembersInjector != null;
    this.rateAppCompletedUseCaseMembersInjector = rateAppCompletedUseCaseMembersInjector;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  @Override
  public RateAppCompletedUseCase get() {
    // Every call constructs a fresh use case. Sharing of the data source between instances is up
    // to the provider.
    return MembersInjectors.injectMembers(
        rateAppCompletedUseCaseMembersInjector,
        new RateAppCompletedUseCase(userDatasourceProvider.get()));
  }

  /**
   * Static creator equivalent to the constructor, typed as Factory.
   */
  public static Factory<RateAppCompletedUseCase> create(
      MembersInjector<RateAppCompletedUseCase> rateAppCompletedUseCaseMembersInjector,
      Provider<UserDatasource> userDatasourceProvider) {
    return new RateAppCompletedUseCase_Factory(
        rateAppCompletedUseCaseMembersInjector, userDatasourceProvider);
  }
}
