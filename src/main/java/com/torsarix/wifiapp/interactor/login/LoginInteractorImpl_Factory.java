/*
 * Dagger factory that creates LoginInteractorImpl with its empty constructor and then passes it to
 * the members injector, which sets every @Inject field. Each get() returns a new, fully injected
 * instance.
 */
package com.torsarix.wifiapp.interactor.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginInteractorImpl_Factory implements Factory<LoginInteractorImpl> {
  private final MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector;

  public LoginInteractorImpl_Factory(
      MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert loginInteractorImplMembersInjector != null;
    this.loginInteractorImplMembersInjector = loginInteractorImplMembersInjector;
  }

  @Override
  public LoginInteractorImpl get() {
    return MembersInjectors.injectMembers(
        loginInteractorImplMembersInjector, new LoginInteractorImpl());
  }

  public static Factory<LoginInteractorImpl> create(
      MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector) {
    return new LoginInteractorImpl_Factory(loginInteractorImplMembersInjector);
  }
}
