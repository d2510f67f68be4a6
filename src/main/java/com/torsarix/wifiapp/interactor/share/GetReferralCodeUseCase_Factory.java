/*
 * Builds GetReferralCodeUseCase instances for Dagger. The static create() stores a members
 * injector and three providers once. Each later get() asks every provider for its dependency,
 * passes the results to the use case constructor, and then runs the members injector on the new
 * object before returning it. Nothing is cached by the factory itself, so each get() yields a
 * separate use case object.
 */
package com.torsarix.wifiapp.interactor.share;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetReferralCodeUseCase_Factory implements Factory<GetReferralCodeUseCase> {
  private final MembersInjector<GetReferralCodeUseCase> getReferralCodeUseCaseMembersInjector;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public GetReferralCodeUseCase_Factory(
      MembersInjector<GetReferralCodeUseCase> getReferralCodeUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    // These are Java assert statements, so they only run when assertions are enabled. Otherwise a
    // null provider shows up later as a NullPointerException inside get().
    assert getReferralCodeUseCaseMembersInjector != null;
    this.getReferralCodeUseCaseMembersInjector = getReferralCodeUseCaseMembersInjector;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public GetReferralCodeUseCase get() {
    // Constructor injection comes first, then member injection on the finished object, so any
    // injected members can rely on the three constructor fields already being set.
    return MembersInjectors.injectMembers(
        getReferralCodeUseCaseMembersInjector,
        new GetReferralCodeUseCase(
            passesServiceProvider.get(), userDatasourceProvider.get(), deviceRepositoryProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor and only forwards them; no use case is
   * created until get() is called.
   */
  public static Factory<GetReferralCodeUseCase> create(
      MembersInjector<GetReferralCodeUseCase> getReferralCodeUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new GetReferralCodeUseCase_Factory(
        getReferralCodeUseCaseMembersInjector,
        passesServiceProvider,
        userDatasourceProvider,
        deviceRepositoryProvider);
  }
}
