/*
 * A factory for the DrawerInteractor binding. It takes a DrawerInteractorImp from its provider and
 * returns the module's provideDrawerActivityInteractor result for it. The module and the provider
 * are fixed at construction and reused on every call to get(), which caches nothing itself.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.drawer.DrawerInteractor;
import com.torsarix.wifiapp.interactor.drawer.DrawerInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawerActivityModule_ProvideDrawerActivityInteractorFactory implements Factory<DrawerInteractor> {
  private final DrawerActivityModule module;
  private final Provider<DrawerInteractorImp> interactorProvider;

  public DrawerActivityModule_ProvideDrawerActivityInteractorFactory(DrawerActivityModule module, Provider<DrawerInteractorImp> interactorProvider) {  
    // These are checked only when assertions are enabled; otherwise a null argument shows up as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DrawerInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideDrawerActivityInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawerInteractor> create(DrawerActivityModule module, Provider<DrawerInteractorImp> interactorProvider) {  
    return new DrawerActivityModule_ProvideDrawerActivityInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link DrawerActivityModule#provideDrawerActivityInteractor(DrawerInteractorImp)}. */
  public static DrawerInteractor proxyProvideDrawerActivityInteractor(DrawerActivityModule instance, DrawerInteractorImp interactor) {  
    return instance.provideDrawerActivityInteractor(interactor);
  }
}
