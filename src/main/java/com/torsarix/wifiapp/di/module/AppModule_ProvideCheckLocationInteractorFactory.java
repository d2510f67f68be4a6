/*
 * Lets the component obtain a CheckLocationInteractor. get() asks the implementation provider for
 * an instance and passes it through AppModule.provideCheckLocationInteractor, which returns it
 * unchanged. If the result is null, get() throws NullPointerException with the message shown. The
 * factory does not cache; the @Singleton scope applies when the component wraps it.
 */
package com.torsarix.wifiapp.di.module;

import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCheckLocationInteractorFactory
    implements Factory<CheckLocationInteractor> {
  private final AppModule module;

  private final Provider<CheckLocationInteractorImp> interactorProvider;

  public AppModule_ProvideCheckLocationInteractorFactory(
      AppModule module, Provider<CheckLocationInteractorImp> interactorProvider) {
    // Checked only with JVM assertions enabled; a null provider otherwise fails when get() calls
    // it.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CheckLocationInteractor get() {
    return Preconditions.checkNotNull(
        module.provideCheckLocationInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckLocationInteractor> create(
      AppModule module, Provider<CheckLocationInteractorImp> interactorProvider) {
    return new AppModule_ProvideCheckLocationInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link AppModule#provideCheckLocationInteractor(CheckLocationInteractorImp)}. */
  public static CheckLocationInteractor proxyProvideCheckLocationInteractor(
      AppModule instance, CheckLocationInteractorImp interactor) {
    // Direct call to the module, with no provider lookup and no null check.
    return instance.provideCheckLocationInteractor(interactor);
  }
}
