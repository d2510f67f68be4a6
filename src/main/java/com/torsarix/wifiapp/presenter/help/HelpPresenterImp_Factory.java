/*
 * Dagger factory that builds a new HelpPresenterImp on each get(). It pulls the view and the
 * interactor from their providers at that moment, not when the factory is built.
 */
package com.torsarix.wifiapp.presenter.help;

import com.torsarix.wifiapp.interactor.help.HelpInteractor;
import com.torsarix.wifiapp.view.activity.help.HelpView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPresenterImp_Factory implements Factory<HelpPresenterImp> {
  private final Provider<HelpView> viewProvider;

  private final Provider<HelpInteractor> helpInteractorProvider;

  public HelpPresenterImp_Factory(
      Provider<HelpView> viewProvider, Provider<HelpInteractor> helpInteractorProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException on the first get().
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert helpInteractorProvider != null;
    this.helpInteractorProvider = helpInteractorProvider;
  }

  @Override
  public HelpPresenterImp get() {
    // The providers are asked in constructor parameter order: the view first, then the interactor.
    return new HelpPresenterImp(viewProvider.get(), helpInteractorProvider.get());
  }

  public static Factory<HelpPresenterImp> create(
      Provider<HelpView> viewProvider, Provider<HelpInteractor> helpInteractorProvider) {
    return new HelpPresenterImp_Factory(viewProvider, helpInteractorProvider);
  }
}
