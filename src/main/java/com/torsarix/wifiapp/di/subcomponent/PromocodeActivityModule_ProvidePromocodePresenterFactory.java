/*
 * Factory that supplies PromocodePresenter by pulling a PromocodePresenterImp from its provider
 * and passing it through the module's provide method. Callers use create and then get, or call the
 * static proxy when they already hold a module and an Imp.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.promocode.PromocodePresenter;
import com.torsarix.wifiapp.presenter.promocode.PromocodePresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromocodeActivityModule_ProvidePromocodePresenterFactory
        implements Factory<PromocodePresenter> {
    private final PromocodeActivityModule module;

    /**
     * Read on every get, so caching of the presenter is the provider's concern.
     */
    private final Provider<PromocodePresenterImp> presenterProvider;

    public PromocodeActivityModule_ProvidePromocodePresenterFactory(
            PromocodeActivityModule module,
            Provider<PromocodePresenterImp> presenterProvider) {
        // Checked only with assertions enabled. Without them, a null module or provider first
        // fails in get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PromocodePresenter get() {
        // The module method returns its argument unchanged. A null result throws
        // NullPointerException with the message shown.
        return Preconditions.checkNotNull(
                module.providePromocodePresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PromocodePresenter> create(
            PromocodeActivityModule module,
            Provider<PromocodePresenterImp> presenterProvider) {
        return new PromocodeActivityModule_ProvidePromocodePresenterFactory(
                module, presenterProvider);
    }

    /**
     * Returns the module's result directly, skipping both the provider and the null check.
     */
    public static PromocodePresenter proxyProvidePromocodePresenter(
            PromocodeActivityModule instance, PromocodePresenterImp promocodePresenterImp) {
        return instance.providePromocodePresenter(promocodePresenterImp);
    }
}
