/*
 * Supplies GetMinPriceUseCase instances. get takes the passes service and the user data source
 * from their providers and constructs the use case with them. It then passes the object through
 * the stored members injector before returning it. The constructor keeps the injector and both
 * providers, and its asserts reject nulls only when assertions are enabled. create is the static
 * way to build the factory.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMinPriceUseCase_Factory implements Factory<GetMinPriceUseCase> {

  private final MembersInjector<GetMinPriceUseCase> getMinPriceUseCaseMembersInjector;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public GetMinPriceUseCase_Factory(
      MembersInjector<GetMinPriceUseCase> getMinPriceUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    assert getMinPriceUseCaseMembersInjector != null;
    this.getMinPriceUseCaseMembersInjector = getMinPriceUseCaseMembersInjector;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  /**
   * Every call builds a new use case and queries both providers again.
   */
  @Override
  public GetMinPriceUseCase get() {
    return MembersInjectors.injectMembers(
        getMinPriceUseCaseMembersInjector,
        new GetMinPriceUseCase(passesServiceProvider.get(), userDatasourceProvider.get()));
  }

  public static Factory<GetMinPriceUseCase> create(
      MembersInjector<GetMinPriceUseCase> getMinPriceUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    return new GetMinPriceUseCase_Factory(getMinPriceUseCaseMembersInjector, passesServiceProvider, userDatasourceProvider);
  }
}
