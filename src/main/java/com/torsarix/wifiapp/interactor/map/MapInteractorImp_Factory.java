/*
 * Supplies MapInteractorImp for Dagger: get() builds it with the no-argument constructor, then
 * runs the members injector to set every dependency field. No instance is kept, so each call
 * returns a new object.
 */
package com.torsarix.wifiapp.interactor.map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MapInteractorImp_Factory implements Factory<MapInteractorImp> {
  private final MembersInjector<MapInteractorImp> mapInteractorImpMembersInjector;

  public MapInteractorImp_Factory(MembersInjector<MapInteractorImp> mapInteractorImpMembersInjector) {
    assert mapInteractorImpMembersInjector != null;
    this.mapInteractorImpMembersInjector = mapInteractorImpMembersInjector;
  }

  @Override
  public MapInteractorImp get() {
    return MembersInjectors.injectMembers(
        mapInteractorImpMembersInjector, new MapInteractorImp());
  }

  public static Factory<MapInteractorImp> create(
      MembersInjector<MapInteractorImp> mapInteractorImpMembersInjector) {
    return new MapInteractorImp_Factory(mapInteractorImpMembersInjector);
  }
}
