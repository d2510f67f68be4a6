/*
 * Supplies CucaDatasource objects to Dagger: each get() builds a new instance with the empty
 * constructor, fills its fields through the stored members injector and returns that same object.
 */
package com.torsarix.wifiapp.model.repository.cuca.datasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CucaDatasource_Factory implements Factory<CucaDatasource> {
  private final MembersInjector<CucaDatasource> cucaDatasourceMembersInjector;

  public CucaDatasource_Factory(MembersInjector<CucaDatasource> cucaDatasourceMembersInjector) {
    // Only checked when assertions are enabled.
    assert cucaDatasourceMembersInjector != null;
    this.cucaDatasourceMembersInjector = cucaDatasourceMembersInjector;
  }

  @Override
  public CucaDatasource get() {
    return MembersInjectors.injectMembers(cucaDatasourceMembersInjector, new CucaDatasource());
  }

  public static Factory<CucaDatasource> create(
      MembersInjector<CucaDatasource> cucaDatasourceMembersInjector) {
    return new CucaDatasource_Factory(cucaDatasourceMembersInjector);
  }
}
