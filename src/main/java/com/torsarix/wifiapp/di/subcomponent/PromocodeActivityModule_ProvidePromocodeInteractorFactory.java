/*
 * Factory that supplies PromocodeInteractor by taking a PromocodeInteractorImp from its provider
 * and returning it through PromocodeActivityModule's provide method. The create method builds an
 * instance for get, and the static proxy serves callers that already hold both objects.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;
import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromocodeActivityModule_ProvidePromocodeInteractorFactory
        implements Factory<PromocodeInteractor> {
    private final PromocodeActivityModule module;

    /**
     * Asked for a fresh value on every get. Any reuse of one Imp comes from how this provider is
     * scoped.
     */
    private final Provider<PromocodeInteractorImp> interactorProvider;

    public PromocodeActivityModule_ProvidePromocodeInteractorFactory(
            PromocodeActivityModule module,
            Provider<PromocodeInteractorImp> interactorProvider) {
        // Only enforced when assertions are enabled. Otherwise null arguments fail later, in get.
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PromocodeInteractor get() {
        // The provider is queried first, then the module returns its argument. A null result
        // becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providePromocodeInteractor(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PromocodeInteractor> create(
            PromocodeActivityModule module,
            Provider<PromocodeInteractorImp> interactorProvider) {
        return new PromocodeActivityModule_ProvidePromocodeInteractorFactory(
                module, interactorProvider);
    }

    /**
     * No null check here, unlike get.
     */
    public static PromocodeInteractor proxyProvidePromocodeInteractor(
            PromocodeActivityModule instance, PromocodeInteractorImp promocodeInteractorImp) {
        return instance.providePromocodeInteractor(promocodeInteractorImp);
    }
}
