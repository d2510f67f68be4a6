/*
 * Factory that supplies PromocodeView by returning the view stored in the module. get rejects a
 * null view, while the static proxy passes it through unchecked.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.promocode.PromocodeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromocodeActivityModule_ProvidePromocodeViewFactory
        implements Factory<PromocodeView> {
    private final PromocodeActivityModule module;

    public PromocodeActivityModule_ProvidePromocodeViewFactory(PromocodeActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PromocodeView get() {
        // The module keeps the view in a final field, so every call on one factory returns the
        // identical object. A module built with null fails here.
        return Preconditions.checkNotNull(
                module.providePromocodeView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PromocodeView> create(PromocodeActivityModule module) {
        return new PromocodeActivityModule_ProvidePromocodeViewFactory(module);
    }

    /**
     * Static shortcut that needs no factory instance.
     */
    public static PromocodeView proxyProvidePromocodeView(
            PromocodeActivityModule instance) {
        return instance.providePromocodeView();
    }
}
