/*
 * A factory for the UserInteractor binding. It takes a UserInteractorImp from its provider and
 * returns what the module's providesUserInteractor yields for it. The module and the provider are
 * fixed at construction, and every get() calls both again without caching.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawerActivityModule_ProvidesUserInteractorFactory implements Factory<UserInteractor> {
  private final DrawerActivityModule module;
  private final Provider<UserInteractorImp> interactorProvider;

  public DrawerActivityModule_ProvidesUserInteractorFactory(DrawerActivityModule module, Provider<UserInteractorImp> interactorProvider) {  
    // Both checks happen only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserInteractor get() {  
    return Preconditions.checkNotNull(
        module.providesUserInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(DrawerActivityModule module, Provider<UserInteractorImp> interactorProvider) {  
    return new DrawerActivityModule_ProvidesUserInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link DrawerActivityModule#providesUserInteractor(UserInteractorImp)}. */
  public static UserInteractor proxyProvidesUserInteractor(DrawerActivityModule instance, UserInteractorImp interactor) {  
    return instance.providesUserInteractor(interactor);
  }
}
