/*
 * A factory for the CucaInteractor binding. It pulls a CucaInteractorImpl from the provider it
 * holds and returns whatever the module's provideCucaActivityInteractor gives back for it. The
 * module and the provider are bound at construction, and each get() repeats both calls without
 * caching anything.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.cuca.CucaInteractor;
import com.torsarix.wifiapp.interactor.cuca.CucaInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CucaActivityModule_ProvideCucaActivityInteractorFactory implements Factory<CucaInteractor> {
  private final CucaActivityModule module;
  private final Provider<CucaInteractorImpl> interactorProvider;

  public CucaActivityModule_ProvideCucaActivityInteractorFactory(CucaActivityModule module, Provider<CucaInteractorImpl> interactorProvider) {  
    // These asserts only fire when assertions are enabled; without them, a null argument fails at
    // the first get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CucaInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideCucaActivityInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CucaInteractor> create(CucaActivityModule module, Provider<CucaInteractorImpl> interactorProvider) {  
    return new CucaActivityModule_ProvideCucaActivityInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link CucaActivityModule#provideCucaActivityInteractor(CucaInteractorImpl)}. */
  public static CucaInteractor proxyProvideCucaActivityInteractor(CucaActivityModule instance, CucaInteractorImpl interactor) {  
    return instance.provideCucaActivityInteractor(interactor);
  }
}
