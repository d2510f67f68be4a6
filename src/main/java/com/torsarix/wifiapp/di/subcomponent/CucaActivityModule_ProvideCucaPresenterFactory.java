/*
 * A factory for the CucaPresenter binding. It fetches a CucaPresenterImpl from its provider and
 * passes it through the module's provideCucaPresenter. The module and the provider are fixed at
 * construction, and each get() calls both again without keeping a result.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.cuca.CucaPresenter;
import com.torsarix.wifiapp.presenter.cuca.CucaPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CucaActivityModule_ProvideCucaPresenterFactory implements Factory<CucaPresenter> {
  private final CucaActivityModule module;
  private final Provider<CucaPresenterImpl> presenterProvider;

  public CucaActivityModule_ProvideCucaPresenterFactory(CucaActivityModule module, Provider<CucaPresenterImpl> presenterProvider) {  
    // Both checks apply only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CucaPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideCucaPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CucaPresenter> create(CucaActivityModule module, Provider<CucaPresenterImpl> presenterProvider) {  
    return new CucaActivityModule_ProvideCucaPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link CucaActivityModule#provideCucaPresenter(CucaPresenterImpl)}. */
  public static CucaPresenter proxyProvideCucaPresenter(CucaActivityModule instance, CucaPresenterImpl presenter) {  
    return instance.provideCucaPresenter(presenter);
  }
}
