/*
 * Factory that supplies MapInteractor by getting a MapInteractorImp from its provider and handing
 * it to the module's provide method. Callers either use create and then get, or use the static
 * proxy with a module and an Imp already in hand.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassMapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory
        implements Factory<MapInteractor> {
    private final PassMapCoverageActivityModule module;

    /**
     * Queried once per get call. Reuse of one Imp across calls therefore depends on this provider,
     * not on this factory.
     */
    private final Provider<MapInteractorImp> interactorProvider;

    public PassMapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory(
            PassMapCoverageActivityModule module,
            Provider<MapInteractorImp> interactorProvider) {
        assert module != null;
        this.module = module;
        // Runs only with assertions enabled. Otherwise a null provider first fails inside get.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MapInteractor get() {
        // The provider is asked for an Imp first, then the module returns it as the interface. A
        // null result throws NullPointerException with the message below rather than reaching the
        // caller.
        return Preconditions.checkNotNull(
                module.provideMapCoverageActivityInteractor(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MapInteractor> create(
            PassMapCoverageActivityModule module,
            Provider<MapInteractorImp> interactorProvider) {
        return new PassMapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory(
                module, interactorProvider);
    }

    /**
     * Skips both the provider and the null check, so a null Imp passed in comes straight back out.
     */
    public static MapInteractor proxyProvideMapCoverageActivityInteractor(
            PassMapCoverageActivityModule instance, MapInteractorImp mapCoverageInteractorImp) {
        return instance.provideMapCoverageActivityInteractor(mapCoverageInteractorImp);
    }
}
