/*
 * A factory that hands out the HelpView stored in one HelpActivityModule and turns a null result
 * into an error.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.help.HelpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpActivityModule_ProvideHelpViewFactory implements Factory<HelpView> {
  private final HelpActivityModule module;

  public HelpActivityModule_ProvideHelpViewFactory(HelpActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HelpView get() {  
    return Preconditions.checkNotNull(
        module.provideHelpView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpView> create(HelpActivityModule module) {  
    return new HelpActivityModule_ProvideHelpViewFactory(module);
  }

  /** Proxies {@link HelpActivityModule#provideHelpView()}. */
  public static HelpView proxyProvideHelpView(HelpActivityModule instance) {  
    return instance.provideHelpView();
  }
}
