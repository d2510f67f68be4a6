/*
 * Factory that supplies PromocodeInteractor by getting a PromocodeInteractorImp from its provider
 * and passing it through PresentActivityModule's provide method. Callers either use create and
 * call get for each request, or call the static proxy with a module and an Imp they already hold.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;
import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentActivityModule_ProvidePromocodeInteractorFactory
        implements Factory<PromocodeInteractor> {
    private final PresentActivityModule module;

    /**
     * Consulted once per get call. Sharing one Imp across calls depends on this provider.
     */
    private final Provider<PromocodeInteractorImp> interactorProvider;

    public PresentActivityModule_ProvidePromocodeInteractorFactory(
            PresentActivityModule module,
            Provider<PromocodeInteractorImp> interactorProvider) {
        // Runs only with assertions enabled. Otherwise a null module or provider is first noticed
        // inside get.
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PromocodeInteractor get() {
        // The provider runs before the module method, which returns its argument as the interface.
        // A null result throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.providePromocodeInteractor(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PromocodeInteractor> create(
            PresentActivityModule module,
            Provider<PromocodeInteractorImp> interactorProvider) {
        return new PresentActivityModule_ProvidePromocodeInteractorFactory(
                module, interactorProvider);
    }

    /**
     * Bypasses the provider and the null check, returning the given Imp through the module method.
     */
    public static PromocodeInteractor proxyProvidePromocodeInteractor(
            PresentActivityModule instance, PromocodeInteractorImp promocodeInteractorImp) {
        return instance.providePromocodeInteractor(promocodeInteractorImp);
    }
}
