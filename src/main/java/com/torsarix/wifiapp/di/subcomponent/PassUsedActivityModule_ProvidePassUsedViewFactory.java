/*
 * Factory that supplies PassUsedView by returning the view stored in the module. get rejects a
 * null value, while the static proxy does not check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.passused.PassUsedView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassUsedActivityModule_ProvidePassUsedViewFactory
        implements Factory<PassUsedView> {
    private final PassUsedActivityModule module;

    public PassUsedActivityModule_ProvidePassUsedViewFactory(PassUsedActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PassUsedView get() {
        // The module's view field is final, so every call on one factory returns the same view. A
        // null view fails here.
        return Preconditions.checkNotNull(
                module.providePassUsedView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PassUsedView> create(PassUsedActivityModule module) {
        return new PassUsedActivityModule_ProvidePassUsedViewFactory(module);
    }

    /**
     * Usable without a factory instance.
     */
    public static PassUsedView proxyProvidePassUsedView(
            PassUsedActivityModule instance) {
        return instance.providePassUsedView();
    }
}
