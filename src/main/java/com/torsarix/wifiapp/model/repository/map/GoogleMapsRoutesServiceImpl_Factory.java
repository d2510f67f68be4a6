/*
 * Supplies GoogleMapsRoutesServiceImpl objects to Dagger: each get() builds a new instance with
 * the empty constructor, passes it through the stored members injector, which sets its retrofit
 * field, and returns it. No instance is kept, so every call yields a separate object.
 */
package com.torsarix.wifiapp.model.repository.map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GoogleMapsRoutesServiceImpl_Factory
    implements Factory<GoogleMapsRoutesServiceImpl> {
  private final MembersInjector<GoogleMapsRoutesServiceImpl>
      googleMapsRoutesServiceImplMembersInjector;

  public GoogleMapsRoutesServiceImpl_Factory(
      MembersInjector<GoogleMapsRoutesServiceImpl> googleMapsRoutesServiceImplMembersInjector) {
    // Only checked when assertions are enabled.
    assert googleMapsRoutesServiceImplMembersInjector != null;
    this.googleMapsRoutesServiceImplMembersInjector = googleMapsRoutesServiceImplMembersInjector;
  }

  @Override
  public GoogleMapsRoutesServiceImpl get() {
    return MembersInjectors.injectMembers(
        googleMapsRoutesServiceImplMembersInjector, new GoogleMapsRoutesServiceImpl());
  }

  public static Factory<GoogleMapsRoutesServiceImpl> create(
      MembersInjector<GoogleMapsRoutesServiceImpl> googleMapsRoutesServiceImplMembersInjector) {
    return new GoogleMapsRoutesServiceImpl_Factory(googleMapsRoutesServiceImplMembersInjector);
  }
}
