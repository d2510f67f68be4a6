/*
 * Dagger factory that creates ZendeskDataSource with its no-argument constructor and then runs the
 * members injector to fill its fields, so every get() call returns a new, fully injected instance.
 */
package com.torsarix.wifiapp.model.repository.zendesk.datasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ZendeskDataSource_Factory implements Factory<ZendeskDataSource> {
  private final MembersInjector<ZendeskDataSource> zendeskDataSourceMembersInjector;

  public ZendeskDataSource_Factory(MembersInjector<ZendeskDataSource> zendeskDataSourceMembersInjector) {  
    // This null check runs only when Java assertions are enabled.
    assert zendeskDataSourceMembersInjector != null;
    this.zendeskDataSourceMembersInjector = zendeskDataSourceMembersInjector;
  }

  @Override
  public ZendeskDataSource get() {  
    return MembersInjectors.injectMembers(zendeskDataSourceMembersInjector, new ZendeskDataSource());
  }

  public static Factory<ZendeskDataSource> create(MembersInjector<ZendeskDataSource> zendeskDataSourceMembersInjector) {  
    return new ZendeskDataSource_Factory(zendeskDataSourceMembersInjector);
  }
}
