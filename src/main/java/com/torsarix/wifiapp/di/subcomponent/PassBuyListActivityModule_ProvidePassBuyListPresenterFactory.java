/*
 * Factory that supplies PassBuyListPresenter by taking a PassBuyListPresenterImp from its provider
 * and passing it through the module's provide method. Callers either build an instance with create
 * and call get for each request, or call the static proxy with a module and an Imp they already
 * hold. Only get applies the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenter;
import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassBuyListActivityModule_ProvidePassBuyListPresenterFactory
        implements Factory<PassBuyListPresenter> {
    private final PassBuyListActivityModule module;

    private final Provider<PassBuyListPresenterImp> presenterProvider;

    public PassBuyListActivityModule_ProvidePassBuyListPresenterFactory(
            PassBuyListActivityModule module,
            Provider<PassBuyListPresenterImp> presenterProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null module or
        // provider shows up later, as a NullPointerException on the first get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PassBuyListPresenter get() {
        // Each call asks the provider again, so whether callers share one presenter depends on how
        // that provider caches. A null from the module throws NullPointerException with the
        // message shown.
        return Preconditions.checkNotNull(
                module.providePassBuyListPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PassBuyListPresenter> create(
            PassBuyListActivityModule module,
            Provider<PassBuyListPresenterImp> presenterProvider) {
        return new PassBuyListActivityModule_ProvidePassBuyListPresenterFactory(
                module, presenterProvider);
    }

    /**
     * Bypasses the provider and the null check, returning exactly what the module method returns.
     */
    public static PassBuyListPresenter proxyProvidePassBuyListPresenter(
            PassBuyListActivityModule instance,
            PassBuyListPresenterImp passBuyListPresenterImp) {
        return instance.providePassBuyListPresenter(passBuyListPresenterImp);
    }
}
