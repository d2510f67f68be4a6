/*
 * Dagger factory for CheckLocationInteractorImp. The class has a no-argument constructor, so get()
 * creates it and relies on the members injector to fill analyticsManager, permissionsManager and
 * context.
 */
package com.torsarix.wifiapp.interactor.checklocation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CheckLocationInteractorImp_Factory implements Factory<CheckLocationInteractorImp> {
  private final MembersInjector<CheckLocationInteractorImp> checkLocationInteractorImpMembersInjector;

  public CheckLocationInteractorImp_Factory(
      MembersInjector<CheckLocationInteractorImp> checkLocationInteractorImpMembersInjector) {
    // This check only runs when assertions are enabled.
    assert checkLocationInteractorImpMembersInjector != null;
    this.checkLocationInteractorImpMembersInjector = checkLocationInteractorImpMembersInjector;
  }

  @Override
  public CheckLocationInteractorImp get() {
    // Until injectMembers runs, the new instance has null collaborators, so it must not be used
    // before this call returns.
    return MembersInjectors.injectMembers(
        checkLocationInteractorImpMembersInjector, new CheckLocationInteractorImp());
  }

  /**
   * Static creator that forwards the injector to the constructor.
   */
  public static Factory<CheckLocationInteractorImp> create(
      MembersInjector<CheckLocationInteractorImp> checkLocationInteractorImpMembersInjector) {
    return new CheckLocationInteractorImp_Factory(checkLocationInteractorImpMembersInjector);
  }
}
