/*
 * Dagger module that gives out RecyclerView helpers built from the application context. It offers
 * two LinearLayoutManager bindings, kept apart by @Named qualifiers, and a LinearSnapHelper.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class WidgetUtilsModule {

    @Named("linear_layout_manager_vertical")
    @Provides
    LinearLayoutManager provideLinearLayoutManagerVertical(Application application) {
        // The false argument is reverseLayout, so items are laid out from the start.
        return new LinearLayoutManager(application.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Named("linear_layout_manager_horizontal")
    @Provides
    LinearLayoutManager provideLinearLayoutManagerHorizontal(Application application) {
        return new LinearLayoutManager(application.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Provides
    LinearSnapHelper provideLinearSnapHelper() {
        // Unscoped, so each injection gets its own snap helper.
        return new LinearSnapHelper();
    }

}
