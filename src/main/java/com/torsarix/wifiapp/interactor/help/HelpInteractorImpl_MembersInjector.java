/*
 * Sets the field-injected Resources on a HelpInteractorImpl, taking one value from the provider
 * per injection.
 */
package com.torsarix.wifiapp.interactor.help;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpInteractorImpl_MembersInjector
    implements MembersInjector<HelpInteractorImpl> {
  private final Provider<Resources> resourcesProvider;

  public HelpInteractorImpl_MembersInjector(Provider<Resources> resourcesProvider) {
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<HelpInteractorImpl> create(Provider<Resources> resourcesProvider) {
    return new HelpInteractorImpl_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(HelpInteractorImpl instance) {
    // A null instance is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resources = resourcesProvider.get();
  }

  /**
   * Static form that sets only this field. Unlike injectMembers it has no null check, so a null
   * instance fails on the field write.
   */
  public static void injectResources(
      HelpInteractorImpl instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
