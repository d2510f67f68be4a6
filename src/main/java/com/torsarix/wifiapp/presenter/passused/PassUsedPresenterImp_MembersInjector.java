/*
 * Sets the resources field on a PassUsedPresenterImp from a provider. The instance method uses the
 * held provider and rejects a null target. The static helper uses a provider supplied by the
 * caller.
 */
package com.torsarix.wifiapp.presenter.passused;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassUsedPresenterImp_MembersInjector
    implements MembersInjector<PassUsedPresenterImp> {
  private final Provider<Resources> resourcesProvider;

  public PassUsedPresenterImp_MembersInjector(Provider<Resources> resourcesProvider) {
    // Only checked when assertions are enabled.
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<PassUsedPresenterImp> create(
      Provider<Resources> resourcesProvider) {
    return new PassUsedPresenterImp_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(PassUsedPresenterImp instance) {
    // Throws with an explicit message before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resources = resourcesProvider.get();
  }

  /**
   * The static variant takes the provider as an argument and skips the null check on the instance.
   */
  public static void injectResources(
      PassUsedPresenterImp instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
