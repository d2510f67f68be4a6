/*
 * Factory that supplies PassBuyListView by reading it back from the module that was constructed
 * with it. get rejects a null view, while the static proxy passes the module's value through
 * unchecked.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassBuyListActivityModule_ProvidePassBuyListViewFactory
        implements Factory<PassBuyListView> {
    private final PassBuyListActivityModule module;

    public PassBuyListActivityModule_ProvidePassBuyListViewFactory(
            PassBuyListActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PassBuyListView get() {
        // The module returns its final field, so every get on one factory yields the identical
        // view object. A null stored in the module fails here with NullPointerException.
        return Preconditions.checkNotNull(
                module.providePassBuyListView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PassBuyListView> create(PassBuyListActivityModule module) {
        return new PassBuyListActivityModule_ProvidePassBuyListViewFactory(module);
    }

    public static PassBuyListView proxyProvidePassBuyListView(
            PassBuyListActivityModule instance) {
        return instance.providePassBuyListView();
    }
}
