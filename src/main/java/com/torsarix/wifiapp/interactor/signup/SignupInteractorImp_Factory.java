/*
 * Dagger factory for SignupInteractorImp. get() creates the object with its no-argument
 * constructor, then fills the Retrofit and Resources fields through the stored members injector.
 * Without that injection step, both fields would stay null and createUser could not run.
 */
package com.torsarix.wifiapp.interactor.signup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SignupInteractorImp_Factory implements Factory<SignupInteractorImp> {
  private final MembersInjector<SignupInteractorImp> signupInteractorImpMembersInjector;

  public SignupInteractorImp_Factory(
      MembersInjector<SignupInteractorImp> signupInteractorImpMembersInjector) {
    assert signupInteractorImpMembersInjector != null;
    this.signupInteractorImpMembersInjector = signupInteractorImpMembersInjector;
  }

  @Override
  public SignupInteractorImp get() {
    return MembersInjectors.injectMembers(
        signupInteractorImpMembersInjector, new SignupInteractorImp());
  }

  public static Factory<SignupInteractorImp> create(
      MembersInjector<SignupInteractorImp> signupInteractorImpMembersInjector) {
    return new SignupInteractorImp_Factory(signupInteractorImpMembersInjector);
  }
}
