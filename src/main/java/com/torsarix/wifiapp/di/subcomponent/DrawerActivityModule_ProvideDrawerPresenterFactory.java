/*
 * A factory for the DrawerPresenter binding. It fetches a DrawerPresenterImp from its provider and
 * passes it through the module's provideDrawerPresenter. The module and the provider are set once
 * at construction, and get() repeats both calls on every request.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.drawer.DrawerPresenter;
import com.torsarix.wifiapp.presenter.drawer.DrawerPresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawerActivityModule_ProvideDrawerPresenterFactory implements Factory<DrawerPresenter> {
  private final DrawerActivityModule module;
  private final Provider<DrawerPresenterImp> presenterProvider;

  public DrawerActivityModule_ProvideDrawerPresenterFactory(DrawerActivityModule module, Provider<DrawerPresenterImp> presenterProvider) {  
    // Both null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DrawerPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideDrawerPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawerPresenter> create(DrawerActivityModule module, Provider<DrawerPresenterImp> presenterProvider) {  
    return new DrawerActivityModule_ProvideDrawerPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link DrawerActivityModule#provideDrawerPresenter(DrawerPresenterImp)}. */
  public static DrawerPresenter proxyProvideDrawerPresenter(DrawerActivityModule instance, DrawerPresenterImp presenter) {  
    return instance.provideDrawerPresenter(presenter);
  }
}
