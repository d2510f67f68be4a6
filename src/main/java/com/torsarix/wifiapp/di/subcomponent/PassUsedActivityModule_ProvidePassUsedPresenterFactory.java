/*
 * Factory that supplies PassUsedPresenter by pulling a PassUsedPresenterImp from its provider and
 * passing it through the module's provide method. The create method builds an instance for
 * repeated get calls, and the static proxy serves callers that already hold a module and an Imp.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.passused.PassUsedPresenter;
import com.torsarix.wifiapp.presenter.passused.PassUsedPresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassUsedActivityModule_ProvidePassUsedPresenterFactory
        implements Factory<PassUsedPresenter> {
    private final PassUsedActivityModule module;

    /**
     * Read on every get, so caching of the presenter is the provider's concern.
     */
    private final Provider<PassUsedPresenterImp> presenterProvider;

    public PassUsedActivityModule_ProvidePassUsedPresenterFactory(
            PassUsedActivityModule module,
            Provider<PassUsedPresenterImp> presenterProvider) {
        // Active only with assertions enabled. Without them, null arguments fail later, in get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PassUsedPresenter get() {
        // The provider is asked first, then the module returns its argument. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providePassUsedPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PassUsedPresenter> create(
            PassUsedActivityModule module,
            Provider<PassUsedPresenterImp> presenterProvider) {
        return new PassUsedActivityModule_ProvidePassUsedPresenterFactory(
                module, presenterProvider);
    }

    /**
     * Returns the module's result directly, with no null check.
     */
    public static PassUsedPresenter proxyProvidePassUsedPresenter(
            PassUsedActivityModule instance, PassUsedPresenterImp passUsedPresenterImp) {
        return instance.providePassUsedPresenter(passUsedPresenterImp);
    }
}
