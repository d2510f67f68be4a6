/*
 * Sets the context, permissions manager and analytics manager fields of an existing
 * CheckLocationInteractorImp by pulling each one from its Dagger Provider. Callers either build an
 * injector through create and call injectMembers to fill all three fields, or use a static inject
 * method to fill one field from a provider they pass in.
 */
package com.torsarix.wifiapp.interactor.checklocation;

import android.content.Context;

import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckLocationInteractorImp_MembersInjector implements MembersInjector<CheckLocationInteractorImp> {
    private final Provider<Context> contextProvider;

    private final Provider<PermissionsManager> permissionsManagerProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public CheckLocationInteractorImp_MembersInjector(Provider<Context> contextProvider,
                                                      Provider<PermissionsManager> permissionsManagerProvider,
                                                      Provider<AnalyticsManager> analyticsManagerProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails with NullPointerException at its first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsManagerProvider != null;
        this.permissionsManagerProvider = permissionsManagerProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<CheckLocationInteractorImp> create(
            Provider<Context> contextProvider,
            Provider<PermissionsManager> permissionsManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        return new CheckLocationInteractorImp_MembersInjector(
                contextProvider, permissionsManagerProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(CheckLocationInteractorImp instance) {
        // Only this entry point rejects a null instance up front; the static inject methods assign
        // to instance directly, so a null there fails at the assignment instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called at injection time, so whether the fields receive shared
        // or fresh objects depends on how each provider is bound.
        instance.context = contextProvider.get();
        instance.permissionsManager = permissionsManagerProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
    }

    public static void injectContext(CheckLocationInteractorImp instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectPermissionsManager(CheckLocationInteractorImp instance, Provider<PermissionsManager> permissionsManagerProvider) {
        instance.permissionsManager = permissionsManagerProvider.get();
    }

    public static void injectAnalyticsManager(CheckLocationInteractorImp instance, Provider<AnalyticsManager> analyticsManagerProvider) {
        instance.analyticsManager = analyticsManagerProvider.get();
    }
}
