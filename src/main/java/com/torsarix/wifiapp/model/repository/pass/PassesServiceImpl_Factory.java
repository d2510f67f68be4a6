/*
 * Supplies PassesServiceImpl instances to the injector. get() calls the empty constructor, then
 * runs the members injector, which fills the @Inject fields before the object is returned.
 * create() is a static shortcut for building this factory from that injector.
 */
package com.torsarix.wifiapp.model.repository.pass;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PassesServiceImpl_Factory implements Factory<PassesServiceImpl> {
  private final MembersInjector<PassesServiceImpl> passesServiceImplMembersInjector;

  public PassesServiceImpl_Factory(
      MembersInjector<PassesServiceImpl> passesServiceImplMembersInjector) {
    assert passesServiceImplMembersInjector != null;
    this.passesServiceImplMembersInjector = passesServiceImplMembersInjector;
  }

  @Override
  public PassesServiceImpl get() {
    return MembersInjectors.injectMembers(
        passesServiceImplMembersInjector, new PassesServiceImpl());
  }

  public static Factory<PassesServiceImpl> create(
      MembersInjector<PassesServiceImpl> passesServiceImplMembersInjector) {
    return new PassesServiceImpl_Factory(passesServiceImplMembersInjector);
  }
}
