/*
 * Factory that supplies PassMapCoverageView by returning the view stored in the module. get
 * refuses a null value, while the static proxy returns whatever the module holds without checking
 * it.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.map.PassMapCoverageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassMapCoverageActivityModule_ProvidePassMapCOverageViewFactory
        implements Factory<PassMapCoverageView> {
    private final PassMapCoverageActivityModule module;

    public PassMapCoverageActivityModule_ProvidePassMapCOverageViewFactory(
            PassMapCoverageActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PassMapCoverageView get() {
        // The module's view field is final, so repeated calls on one factory all return the same
        // object. A module built with null fails here with NullPointerException.
        return Preconditions.checkNotNull(
                module.providePassMapCOverageView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PassMapCoverageView> create(PassMapCoverageActivityModule module) {
        return new PassMapCoverageActivityModule_ProvidePassMapCOverageViewFactory(module);
    }

    /**
     * Static shortcut that needs no factory instance.
     */
    public static PassMapCoverageView proxyProvidePassMapCOverageView(
            PassMapCoverageActivityModule instance) {
        return instance.providePassMapCOverageView();
    }
}
