/*
 * Creates GetMapDistancesUseCase instances. get pulls the routes service from its provider and
 * builds the use case with it. It then runs the stored members injector on the new object and
 * returns it. create is a static shortcut to the constructor, whose asserts run only when
 * assertions are enabled.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.wifiapp.model.repository.map.GoogleMapsRoutesServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMapDistancesUseCase_Factory implements Factory<GetMapDistancesUseCase> {

  private final MembersInjector<GetMapDistancesUseCase> getMapDistancesUseCaseMembersInjector;

  private final Provider<GoogleMapsRoutesServiceImpl> googleMapsRoutesServiceProvider;

  public GetMapDistancesUseCase_Factory(
      MembersInjector<GetMapDistancesUseCase> getMapDistancesUseCaseMembersInjector,
      Provider<GoogleMapsRoutesServiceImpl> googleMapsRoutesServiceProvider) {
    assert getMapDistancesUseCaseMembersInjector != null;
    this.getMapDistancesUseCaseMembersInjector = getMapDistancesUseCaseMembersInjector;
    assert googleMapsRoutesServiceProvider != null;
    this.googleMapsRoutesServiceProvider = googleMapsRoutesServiceProvider;
  }

  /**
   * Builds a new use case on every call. Whether the routes service is shared depends on how its
   * provider is bound.
   */
  @Override
  public GetMapDistancesUseCase get() {
    return MembersInjectors.injectMembers(
        getMapDistancesUseCaseMembersInjector,
        new GetMapDistancesUseCase(googleMapsRoutesServiceProvider.get()));
  }

  public static Factory<GetMapDistancesUseCase> create(
      MembersInjector<GetMapDistancesUseCase> getMapDistancesUseCaseMembersInjector,
      Provider<GoogleMapsRoutesServiceImpl> googleMapsRoutesServiceProvider) {
    return new GetMapDistancesUseCase_Factory(getMapDistancesUseCaseMembersInjector, googleMapsRoutesServiceProvider);
  }
}
