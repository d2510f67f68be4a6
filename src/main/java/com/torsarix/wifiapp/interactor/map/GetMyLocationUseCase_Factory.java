/*
 * Builds GetMyLocationUseCase instances for Dagger. Each get() takes a PassesServiceImpl and a
 * UserDatasource from the stored providers and passes them to the constructor. It then runs the
 * members injector on the new object before returning it. create() builds the same factory through
 * a static call instead of the constructor.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMyLocationUseCase_Factory implements Factory<GetMyLocationUseCase> {
  /**
   * Applied after construction, so any injected fields are filled in once the constructor
   * dependencies are already set.
   */
  private final MembersInjector<GetMyLocationUseCase> getMyLocationUseCaseMembersInjector;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public GetMyLocationUseCase_Factory(
      MembersInjector<GetMyLocationUseCase> getMyLocationUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later inside get().
    assert getMyLocationUseCaseMembersInjector != null;
    this.getMyLocationUseCaseMembersInjector = getMyLocationUseCaseMembersInjector;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  @Override
  public GetMyLocationUseCase get() {
    // Each call asks both providers again, so whether instances are shared depends on the
    // providers' scopes, not on this factory.
    return MembersInjectors.injectMembers(
        getMyLocationUseCaseMembersInjector,
        new GetMyLocationUseCase(passesServiceProvider.get(), userDatasourceProvider.get()));
  }

  public static Factory<GetMyLocationUseCase> create(
      MembersInjector<GetMyLocationUseCase> getMyLocationUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    return new GetMyLocationUseCase_Factory(
        getMyLocationUseCaseMembersInjector, passesServiceProvider, userDatasourceProvider);
  }
}
