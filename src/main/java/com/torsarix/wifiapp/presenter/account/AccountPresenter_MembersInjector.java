/*
 * Sets AccountPresenter's single injected field, resources, from a provider. injectMembers rejects
 * a null instance first, while injectResources makes the same assignment without that check.
 */
package com.torsarix.wifiapp.presenter.account;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenter_MembersInjector implements MembersInjector<AccountPresenter> {
  private final Provider<Resources> resourcesProvider;

  public AccountPresenter_MembersInjector(Provider<Resources> resourcesProvider) {  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<AccountPresenter> create(Provider<Resources> resourcesProvider) {  
      return new AccountPresenter_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(AccountPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new value is pulled from the provider on each injection.
    instance.resources = resourcesProvider.get();
  }

  public static void injectResources(AccountPresenter instance, Provider<Resources> resourcesProvider) {  
    instance.resources = resourcesProvider.get();
  }
}
