/*
 * Supplies RecoverPasswordInteractorImpl instances by building each one with the empty constructor
 * and then injecting its Retrofit and Resources fields through the stored members injector. Every
 * get call yields a new instance, and create is a static shorthand for the constructor.
 */
package com.torsarix.wifiapp.interactor.recoverpassword;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecoverPasswordInteractorImpl_Factory
    implements Factory<RecoverPasswordInteractorImpl> {
  private final MembersInjector<RecoverPasswordInteractorImpl>
      recoverPasswordInteractorImplMembersInjector;

  public RecoverPasswordInteractorImpl_Factory(
      MembersInjector<RecoverPasswordInteractorImpl> recoverPasswordInteractorImplMembersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector is accepted here.
    assert recoverPasswordInteractorImplMembersInjector != null;
    this.recoverPasswordInteractorImplMembersInjector =
        recoverPasswordInteractorImplMembersInjector;
  }

  @Override
  public RecoverPasswordInteractorImpl get() {
    // Injection has to follow construction, because the constructor leaves both fields null.
    return MembersInjectors.injectMembers(
        recoverPasswordInteractorImplMembersInjector, new RecoverPasswordInteractorImpl());
  }

  public static Factory<RecoverPasswordInteractorImpl> create(
      MembersInjector<RecoverPasswordInteractorImpl> recoverPasswordInteractorImplMembersInjector) {
    return new RecoverPasswordInteractorImpl_Factory(recoverPasswordInteractorImplMembersInjector);
  }
}
