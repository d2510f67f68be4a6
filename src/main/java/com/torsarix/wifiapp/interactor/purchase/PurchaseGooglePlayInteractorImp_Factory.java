/*
 * Builds a new PurchaseGooglePlayInteractorImp on every get() call. It does this through the
 * no-arg constructor and then runs the members injector, which fills its fields; the injected
 * dependencies are therefore set only after construction, never inside the constructor.
 */
package com.torsarix.wifiapp.interactor.purchase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PurchaseGooglePlayInteractorImp_Factory implements Factory<PurchaseGooglePlayInteractorImp> {
  private final MembersInjector<PurchaseGooglePlayInteractorImp>
      purchaseGooglePlayInteractorImpMembersInjector;

  public PurchaseGooglePlayInteractorImp_Factory(
      MembersInjector<PurchaseGooglePlayInteractorImp>
          purchaseGooglePlayInteractorImpMembersInjector) {
    assert purchaseGooglePlayInteractorImpMembersInjector != null;
    this.purchaseGooglePlayInteractorImpMembersInjector =
        purchaseGooglePlayInteractorImpMembersInjector;
  }

  @Override
  public PurchaseGooglePlayInteractorImp get() {
    // Returns the same instance it was given, after the injector has set its fields.
    return MembersInjectors.injectMembers(
        purchaseGooglePlayInteractorImpMembersInjector, new PurchaseGooglePlayInteractorImp());
  }

  public static Factory<PurchaseGooglePlayInteractorImp> create(
      MembersInjector<PurchaseGooglePlayInteractorImp>
          purchaseGooglePlayInteractorImpMembersInjector) {
    return new PurchaseGooglePlayInteractorImp_Factory(
        purchaseGooglePlayInteractorImpMembersInjector);
  }
}
