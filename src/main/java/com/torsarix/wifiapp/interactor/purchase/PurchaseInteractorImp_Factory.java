/*
 * Builds each PurchaseInteractorImp for the dependency graph with the empty constructor and then
 * passes it through the stored members injector. Every instance get returns therefore already has
 * its user datasource and passes service set.
 */
package com.torsarix.wifiapp.interactor.purchase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PurchaseInteractorImp_Factory implements Factory<PurchaseInteractorImp> {
  private final MembersInjector<PurchaseInteractorImp> purchaseInteractorImpMembersInjector;

  public PurchaseInteractorImp_Factory(
      MembersInjector<PurchaseInteractorImp> purchaseInteractorImpMembersInjector) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null injector is
    // stored without any check.
    assert purchaseInteractorImpMembersInjector != null;
    this.purchaseInteractorImpMembersInjector = purchaseInteractorImpMembersInjector;
  }

  @Override
  public PurchaseInteractorImp get() {
    return MembersInjectors.injectMembers(
        purchaseInteractorImpMembersInjector, new PurchaseInteractorImp());
  }

  public static Factory<PurchaseInteractorImp> create(
      MembersInjector<PurchaseInteractorImp> purchaseInteractorImpMembersInjector) {
    return new PurchaseInteractorImp_Factory(purchaseInteractorImpMembersInjector);
  }
}
