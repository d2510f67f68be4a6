/*
 * Supplies PromocodeServiceImpl instances. get constructs a new object with the no-argument
 * constructor, then runs the held MembersInjector to fill its fields. Each call therefore returns
 * a separate, fully injected instance. create is a static shorthand for the constructor.
 */
package com.torsarix.wifiapp.model.repository.promocode;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PromocodeServiceImpl_Factory implements Factory<PromocodeServiceImpl> {
  private final MembersInjector<PromocodeServiceImpl> promocodeServiceImplMembersInjector;

  public PromocodeServiceImpl_Factory(
      MembersInjector<PromocodeServiceImpl> promocodeServiceImplMembersInjector) {
    assert promocodeServiceImplMembersInjector != null;
    this.promocodeServiceImplMembersInjector = promocodeServiceImplMembersInjector;
  }

  @Override
  public PromocodeServiceImpl get() {
    return MembersInjectors.injectMembers(
        promocodeServiceImplMembersInjector, new PromocodeServiceImpl());
  }

  public static Factory<PromocodeServiceImpl> create(
      MembersInjector<PromocodeServiceImpl> promocodeServiceImplMembersInjector) {
    return new PromocodeServiceImpl_Factory(promocodeServiceImplMembersInjector);
  }
}
