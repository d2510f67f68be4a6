/*
 * Dagger factory for TermsAndConditionsServiceImpl. get() runs the empty constructor and then the
 * members injector, so each call returns a new instance whose Retrofit field is already set.
 */
package com.torsarix.wifiapp.model.repository.terms;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TermsAndConditionsServiceImpl_Factory implements Factory<TermsAndConditionsServiceImpl> {
  private final MembersInjector<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplMembersInjector;

  public TermsAndConditionsServiceImpl_Factory(
      MembersInjector<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplMembersInjector) {
    // This null check is active only when JVM assertions are enabled.
    assert termsAndConditionsServiceImplMembersInjector != null;
    this.termsAndConditionsServiceImplMembersInjector =
        termsAndConditionsServiceImplMembersInjector;
  }

  @Override
  public TermsAndConditionsServiceImpl get() {
    // Construction and injection happen together, so callers of get() never see an instance with
    // retrofitProxy still unset.
    return MembersInjectors.injectMembers(
        termsAndConditionsServiceImplMembersInjector, new TermsAndConditionsServiceImpl());
  }

  public static Factory<TermsAndConditionsServiceImpl> create(
      MembersInjector<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplMembersInjector) {
    return new TermsAndConditionsServiceImpl_Factory(termsAndConditionsServiceImplMembersInjector);
  }
}
