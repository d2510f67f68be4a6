/*
 * Dagger factory that builds a PassUsedPresenterImp. Each get call asks the five constructor
 * providers for values in parameter order and constructs the presenter. It then applies the
 * members injector so the resources field is set before the instance is returned. The members
 * injector and the providers are fixed at construction and checked for null only by Java assert
 * statements.
 */
package com.torsarix.wifiapp.presenter.passused;

import com.torsarix.wifiapp.interactor.account.DownloadInvoiceUseCase;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.checkExternalStorage.CheckExternalStorageUseCase;
import com.torsarix.wifiapp.view.activity.passused.PassUsedView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassUsedPresenterImp_Factory implements Factory<PassUsedPresenterImp> {
  /**
   * Fills the field-injected resources after construction; it must run before a load can fall back
   * to cached passes.
   */
  private final MembersInjector<PassUsedPresenterImp> passUsedPresenterImpMembersInjector;

  private final Provider<PassUsedView> passUsedViewProvider;

  private final Provider<GetPassesUseCase> getPassesUseCaseProvider;

  private final Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider;

  private final Provider<DownloadInvoiceUseCase> downloadInvoiceUseCaseProvider;

  private final Provider<CheckExternalStorageUseCase> checkExternalStorageUseCaseProvider;

  public PassUsedPresenterImp_Factory(
      MembersInjector<PassUsedPresenterImp> passUsedPresenterImpMembersInjector,
      Provider<PassUsedView> passUsedViewProvider,
      Provider<GetPassesUseCase> getPassesUseCaseProvider,
      Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider,
      Provider<DownloadInvoiceUseCase> downloadInvoiceUseCaseProvider,
      Provider<CheckExternalStorageUseCase> checkExternalStorageUseCaseProvider) {
    // Skipped unless assertions are enabled, in which case a null argument is stored without
    // complaint.
    assert passUsedPresenterImpMembersInjector != null;
    this.passUsedPresenterImpMembersInjector = passUsedPresenterImpMembersInjector;
    assert passUsedViewProvider != null;
    this.passUsedViewProvider = passUsedViewProvider;
    assert getPassesUseCaseProvider != null;
    this.getPassesUseCaseProvider = getPassesUseCaseProvider;
    assert getApplicabilitiesUseCaseProvider != null;
    this.getApplicabilitiesUseCaseProvider = getApplicabilitiesUseCaseProvider;
    assert downloadInvoiceUseCaseProvider != null;
    this.downloadInvoiceUseCaseProvider = downloadInvoiceUseCaseProvider;
    assert checkExternalStorageUseCaseProvider != null;
    this.checkExternalStorageUseCaseProvider = checkExternalStorageUseCaseProvider;
  }

  @Override
  public PassUsedPresenterImp get() {
    // Construction comes first, then member injection on the same object, which
    // MembersInjectors.injectMembers returns.
    return MembersInjectors.injectMembers(
        passUsedPresenterImpMembersInjector,
        new PassUsedPresenterImp(
            passUsedViewProvider.get(),
            getPassesUseCaseProvider.get(),
            getApplicabilitiesUseCaseProvider.get(),
            downloadInvoiceUseCaseProvider.get(),
            checkExternalStorageUseCaseProvider.get()));
  }

  /**
   * Static equivalent of the constructor that returns the factory as its Factory interface type.
   */
  public static Factory<PassUsedPresenterImp> create(
      MembersInjector<PassUsedPresenterImp> passUsedPresenterImpMembersInjector,
      Provider<PassUsedView> passUsedViewProvider,
      Provider<GetPassesUseCase> getPassesUseCaseProvider,
      Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider,
      Provider<DownloadInvoiceUseCase> downloadInvoiceUseCaseProvider,
      Provider<CheckExternalStorageUseCase> checkExternalStorageUseCaseProvider) {
    return new PassUsedPresenterImp_Factory(
        passUsedPresenterImpMembersInjector,
        passUsedViewProvider,
        getPassesUseCaseProvider,
        getApplicabilitiesUseCaseProvider,
        downloadInvoiceUseCaseProvider,
        checkExternalStorageUseCaseProvider);
  }
}
