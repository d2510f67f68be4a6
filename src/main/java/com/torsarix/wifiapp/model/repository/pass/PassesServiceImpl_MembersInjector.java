/*
 * Fills the four injected fields of a PassesServiceImpl (two Retrofit instances, Resources and a
 * UserDatasource) from Dagger providers. The constructor, reached through create, keeps one
 * provider per field. injectMembers then calls get() on each provider and assigns the result
 * straight into the instance's fields, so those fields must be visible from this package. The
 * static inject methods each set one field from a provider passed in and keep no state. The two
 * Retrofit providers share a type, so which client lands in retrofitProxy and which in retrofitPdf
 * depends only on argument order.
 */
package com.torsarix.wifiapp.model.repository.pass;

import android.content.res.Resources;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PassesServiceImpl_MembersInjector implements MembersInjector<PassesServiceImpl> {
    /**
     * Held apart from retrofitPdfProvider even though both yield Retrofit; swapping the two
     * constructor arguments would still compile and wire the wrong client.
     */
    private final Provider<retrofit2.Retrofit> retrofitProxyProvider;
    private final Provider<retrofit2.Retrofit> retrofitPdfProvider;
    private final Provider<android.content.res.Resources> resourcesProvider;
    private final Provider<UserDatasource> userDatasourceProvider;

    public PassesServiceImpl_MembersInjector(
            Provider<retrofit2.Retrofit> retrofitProxyProvider,
            Provider<retrofit2.Retrofit> retrofitPdfProvider,
            Provider<Resources> resourcesProvider,
            Provider<UserDatasource> userDatasourceProvider) {
        // These asserts only run when the JVM has assertions enabled, so with them off a null
        // provider is stored and fails later on get().
        assert retrofitProxyProvider != null;
        this.retrofitProxyProvider = retrofitProxyProvider;
        assert retrofitPdfProvider != null;
        this.retrofitPdfProvider = retrofitPdfProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert userDatasourceProvider != null;
        this.userDatasourceProvider = userDatasourceProvider;
    }

    public static MembersInjector<PassesServiceImpl> create(
            Provider<retrofit2.Retrofit> retrofitProxyProvider,
            Provider<retrofit2.Retrofit> retrofitPdfProvider,
            Provider<Resources> resourcesProvider,
            Provider<UserDatasource> userDatasourceProvider) {
        return new PassesServiceImpl_MembersInjector(
                retrofitProxyProvider, retrofitPdfProvider, resourcesProvider, userDatasourceProvider);
    }

    @Override
    public void injectMembers(PassesServiceImpl instance) {
        // Rejecting null up front gives a clear message instead of a failure on the first field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() may return a new or shared object depending on how the provider is scoped;
        // nothing is cached here.
        instance.retrofitProxy = retrofitProxyProvider.get();
        instance.retrofitPdf = retrofitPdfProvider.get();
        instance.resources = resourcesProvider.get();
        instance.userDatasource = userDatasourceProvider.get();
    }

    /**
     * Sets only this field and leaves the other three as they are.
     */
    public static void injectRetrofitProxy(PassesServiceImpl instance, Provider<Retrofit> retrofitProxyProvider) {
        instance.retrofitProxy = retrofitProxyProvider.get();
    }

    public static void injectRetrofitPdf(PassesServiceImpl instance, Provider<Retrofit> retrofitPdfProvider) {
        instance.retrofitPdf = retrofitPdfProvider.get();
    }

    public static void injectResources(PassesServiceImpl instance, Provider<Resources> resourcesProvider) {
        instance.resources = resourcesProvider.get();
    }

    public static void injectUserDatasource(PassesServiceImpl instance, Provider<UserDatasource> userDatasourceProvider) {
        instance.userDatasource = userDatasourceProvider.get();
    }
}
