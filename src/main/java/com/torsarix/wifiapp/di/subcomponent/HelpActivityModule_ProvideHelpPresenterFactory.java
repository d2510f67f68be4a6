/*
 * A factory for the HelpPresenter binding. It fetches a HelpPresenterImp from its provider and
 * passes it through the module's provideHelpPresenter. The module and the provider are set at
 * construction, and each get() calls both again.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.help.HelpPresenter;
import com.torsarix.wifiapp.presenter.help.HelpPresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpActivityModule_ProvideHelpPresenterFactory implements Factory<HelpPresenter> {
  private final HelpActivityModule module;
  private final Provider<HelpPresenterImp> presenterProvider;

  public HelpActivityModule_ProvideHelpPresenterFactory(HelpActivityModule module, Provider<HelpPresenterImp> presenterProvider) {  
    // Both checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HelpPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideHelpPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpPresenter> create(HelpActivityModule module, Provider<HelpPresenterImp> presenterProvider) {  
    return new HelpActivityModule_ProvideHelpPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link HelpActivityModule#provideHelpPresenter(HelpPresenterImp)}. */
  public static HelpPresenter proxyProvideHelpPresenter(HelpActivityModule instance, HelpPresenterImp presenter) {  
    return instance.provideHelpPresenter(presenter);
  }
}
