/*
 * Dagger factory for DownloadInvoiceUseCase. Each get() takes one instance from the passes-service
 * provider and one from the user-datasource provider, constructs the use case, and then applies
 * the members injector. create is a static shortcut to the constructor.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DownloadInvoiceUseCase_Factory implements Factory<DownloadInvoiceUseCase> {
  private final MembersInjector<DownloadInvoiceUseCase> downloadInvoiceUseCaseMembersInjector;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public DownloadInvoiceUseCase_Factory(
      MembersInjector<DownloadInvoiceUseCase> downloadInvoiceUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // The null checks take effect only with JVM assertions enabled. Without them, a null argument
    // surfaces later, as an exception inside get().
    assert downloadInvoiceUseCaseMembersInjector != null;
    this.downloadInvoiceUseCaseMembersInjector = downloadInvoiceUseCaseMembersInjector;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  @Override
  public DownloadInvoiceUseCase get() {
    // A new use case is built on every call. Providers are asked again each time rather than
    // cached here.
    return MembersInjectors.injectMembers(
        downloadInvoiceUseCaseMembersInjector,
        new DownloadInvoiceUseCase(passesServiceProvider.get(), userDatasourceProvider.get()));
  }

  public static Factory<DownloadInvoiceUseCase> create(
      MembersInjector<DownloadInvoiceUseCase> downloadInvoiceUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    return new DownloadInvoiceUseCase_Factory(
        downloadInvoiceUseCaseMembersInjector, passesServiceProvider, userDatasourceProvider);
  }
}
