/*
 * Sets the field-injected Resources on a PassAvailablePresenter by drawing a value from its
 * provider. injectMembers rejects a null instance with a NullPointerException, while the static
 * injectResources skips that check and sets the field directly.
 */
package com.torsarix.wifiapp.presenter.passavailable;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PassAvailablePresenter_MembersInjector
    implements MembersInjector<PassAvailablePresenter> {
  private final Provider<Resources> resourcesProvider;

  public PassAvailablePresenter_MembersInjector(Provider<Resources> resourcesProvider) {
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<PassAvailablePresenter> create(
      Provider<Resources> resourcesProvider) {
    return new PassAvailablePresenter_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(PassAvailablePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which works because this class sits in the
    // presenter's package.
    instance.resources = resourcesProvider.get();
  }

  public static void injectResources(
      PassAvailablePresenter instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
