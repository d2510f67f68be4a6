/*
 * A factory for the HelpInteractor binding. It pulls a HelpInteractorImpl from its provider and
 * returns the module's provideHelpInteractor result for it. The module and the provider are fixed
 * at construction, and get() repeats both calls each time without storing anything.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.help.HelpInteractor;
import com.torsarix.wifiapp.interactor.help.HelpInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpActivityModule_ProvideHelpInteractorFactory implements Factory<HelpInteractor> {
  private final HelpActivityModule module;
  private final Provider<HelpInteractorImpl> interactorProvider;

  public HelpActivityModule_ProvideHelpInteractorFactory(HelpActivityModule module, Provider<HelpInteractorImpl> interactorProvider) {  
    // These are checked only when assertions are enabled; otherwise a null argument fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HelpInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideHelpInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpInteractor> create(HelpActivityModule module, Provider<HelpInteractorImpl> interactorProvider) {  
    return new HelpActivityModule_ProvideHelpInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link HelpActivityModule#provideHelpInteractor(HelpInteractorImpl)}. */
  public static HelpInteractor proxyProvideHelpInteractor(HelpActivityModule instance, HelpInteractorImpl interactor) {  
    return instance.provideHelpInteractor(interactor);
  }
}
