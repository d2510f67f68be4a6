/*
 * Factory that supplies PassMapCoveragePresenter by taking a PassMapCoveragePresenterImpl from its
 * provider and returning it through the module's provide method as the interface. Callers can
 * build an instance with create and call get for each request, or call the static proxy with
 * objects they already hold.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenter;
import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassMapCoverageActivityModule_ProvidePassMapCoveragePresenterFactory
        implements Factory<PassMapCoveragePresenter> {
    private final PassMapCoverageActivityModule module;

    /**
     * Supplies the concrete presenter. It is read on every get, not once at construction.
     */
    private final Provider<PassMapCoveragePresenterImpl> presenterProvider;

    public PassMapCoverageActivityModule_ProvidePassMapCoveragePresenterFactory(
            PassMapCoverageActivityModule module,
            Provider<PassMapCoveragePresenterImpl> presenterProvider) {
        // Checked only when assertions are enabled. Without them, a null module is first noticed
        // as a NullPointerException in get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PassMapCoveragePresenter get() {
        // The module method just returns its argument, so the presenter identity across calls is
        // decided by the provider. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providePassMapCoveragePresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PassMapCoveragePresenter> create(
            PassMapCoverageActivityModule module,
            Provider<PassMapCoveragePresenterImpl> presenterProvider) {
        return new PassMapCoverageActivityModule_ProvidePassMapCoveragePresenterFactory(
                module, presenterProvider);
    }

    /**
     * No null check here, unlike get. The argument is returned through the module method
     * unchanged.
     */
    public static PassMapCoveragePresenter proxyProvidePassMapCoveragePresenter(
            PassMapCoverageActivityModule instance, PassMapCoveragePresenterImpl passMapCoveragePresenterImpl) {
        return instance.providePassMapCoveragePresenter(passMapCoveragePresenterImpl);
    }
}
