package com.torsarix.wifiapp.interactor.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates UserInteractorImp with its no-argument constructor and then has the members injector
 * fill its userDatasource and analyticsManager fields. Without that second step, every method of
 * the returned object would fail on a null field.
 */
public final class UserInteractorImp_Factory implements Factory<UserInteractorImp> {
  private final MembersInjector<UserInteractorImp> userInteractorImpMembersInjector;

  public UserInteractorImp_Factory(
      MembersInjector<UserInteractorImp> userInteractorImpMembersInjector) {
    assert userInteractorImpMembersInjector != null;
    this.userInteractorImpMembersInjector = userInteractorImpMembersInjector;
  }

  @Override
  public UserInteractorImp get() {
    // The instance is built and injected in a single call, so callers never receive it
    // half-initialised.
    return MembersInjectors.injectMembers(
        userInteractorImpMembersInjector, new UserInteractorImp());
  }

  public static Factory<UserInteractorImp> create(
      MembersInjector<UserInteractorImp> userInteractorImpMembersInjector) {
    return new UserInteractorImp_Factory(userInteractorImpMembersInjector);
  }
}
