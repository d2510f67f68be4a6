/*
 * Produces the CheckLocationPresenter binding by taking a CheckLocationPresenterImp from its
 * provider and passing it through the module's bind method. The module and the provider are fixed
 * at construction and shared by every get() call. The factory keeps no instance, so any
 * single-instance behaviour has to come from the scope that the component applies around it.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenter;
import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckLocationActivityModule_ProvideCheckLocationPresenterFactory implements Factory<CheckLocationPresenter> {
  private final CheckLocationActivityModule module;
  private final Provider<CheckLocationPresenterImp> presenterProvider;

  public CheckLocationActivityModule_ProvideCheckLocationPresenterFactory(CheckLocationActivityModule module, Provider<CheckLocationPresenterImp> presenterProvider) {  
    // Both null checks here happen only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CheckLocationPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideCheckLocationPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckLocationPresenter> create(CheckLocationActivityModule module, Provider<CheckLocationPresenterImp> presenterProvider) {  
    return new CheckLocationActivityModule_ProvideCheckLocationPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link CheckLocationActivityModule#provideCheckLocationPresenter(CheckLocationPresenterImp)}. */
  public static CheckLocationPresenter proxyProvideCheckLocationPresenter(CheckLocationActivityModule instance, CheckLocationPresenterImp presenter) {  
    return instance.provideCheckLocationPresenter(presenter);
  }
}
