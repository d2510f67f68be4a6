/*
 * Builds PassAvailablePresenter for Dagger in two stages: it calls the constructor with six
 * dependencies taken from their providers, then hands the new instance to the members injector so
 * field-injected members such as resources are filled in. The presenter returned by get is
 * therefore complete only after both stages, and each get call creates a new instance.
 */
package com.torsarix.wifiapp.presenter.passavailable;

import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.account.DownloadInvoiceUseCase;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.checkExternalStorage.CheckExternalStorageUseCase;
import com.torsarix.wifiapp.view.activity.passavailable.PassAvailableView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassAvailablePresenter_Factory implements Factory<PassAvailablePresenter> {
  /**
   * Fills the presenter's field-injected members after construction.
   */
  private final MembersInjector<PassAvailablePresenter> passAvailablePresenterMembersInjector;

  /**
   * One provider per constructor parameter, in the same order as the presenter's constructor
   * expects.
   */
  private final Provider<PassAvailableView> passAvailableViewProvider;

  private final Provider<GetPassesUseCase> getPassesUseCaseProvider;

  private final Provider<ActivatePassUseCase> activatePassUseCaseProvider;

  private final Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider;

  private final Provider<DownloadInvoiceUseCase> downloadInvoiceUseCaseProvider;

  private final Provider<CheckExternalStorageUseCase> checkExternalStorageUseCaseProvider;

  /**
   * Argument order must match create and the fields; the providers are stored, not called, so no
   * dependency is built until get.
   */
  public PassAvailablePresenter_Factory(
      MembersInjector<PassAvailablePresenter> passAvailablePresenterMembersInjector,
      Provider<PassAvailableView> passAvailableViewProvider,
      Provider<GetPassesUseCase> getPassesUseCaseProvider,
      Provider<ActivatePassUseCase> activatePassUseCaseProvider,
      Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider,
      Provider<DownloadInvoiceUseCase> downloadInvoiceUseCaseProvider,
      Provider<CheckExternalStorageUseCase> checkExternalStorageUseCaseProvider) {
    // Each null check runs only when Java assertions are enabled, so with assertions off a null
    // provider or injector fails later, at the first get call.
    assert passAvailablePresenterMembersInjector != null;
    this.passAvailablePresenterMembersInjector = passAvailablePresenterMembersInjector;
    assert passAvailableViewProvider != null;
    this.passAvailableViewProvider = passAvailableViewProvider;
    assert getPassesUseCaseProvider != null;
    this.getPassesUseCaseProvider = getPassesUseCaseProvider;
    assert activatePassUseCaseProvider != null;
    this.activatePassUseCaseProvider = activatePassUseCaseProvider;
    assert getApplicabilitiesUseCaseProvider != null;
    this.getApplicabilitiesUseCaseProvider = getApplicabilitiesUseCaseProvider;
    assert downloadInvoiceUseCaseProvider != null;
    this.downloadInvoiceUseCaseProvider = downloadInvoiceUseCaseProvider;
    assert checkExternalStorageUseCaseProvider != null;
    this.checkExternalStorageUseCaseProvider = checkExternalStorageUseCaseProvider;
  }

  @Override
  public PassAvailablePresenter get() {
    // Construction happens first and members injection second, so resources is null inside the
    // presenter's constructor but set before the presenter leaves this method;
    // MembersInjectors.injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        passAvailablePresenterMembersInjector,
        new PassAvailablePresenter(
            passAvailableViewProvider.get(),
            getPassesUseCaseProvider.get(),
            activatePassUseCaseProvider.get(),
            getApplicabilitiesUseCaseProvider.get(),
            downloadInvoiceUseCaseProvider.get(),
            checkExternalStorageUseCaseProvider.get()));
  }

  /**
   * Static shortcut that takes the members injector and the providers in constructor order.
   */
  public static Factory<PassAvailablePresenter> create(
      MembersInjector<PassAvailablePresenter> passAvailablePresenterMembersInjector,
      Provider<PassAvailableView> passAvailableViewProvider,
      Provider<GetPassesUseCase> getPassesUseCaseProvider,
      Provider<ActivatePassUseCase> activatePassUseCaseProvider,
      Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider,
      Provider<DownloadInvoiceUseCase> downloadInvoiceUseCaseProvider,
      Provider<CheckExternalStorageUseCase> checkExternalStorageUseCaseProvider) {
    return new PassAvailablePresenter_Factory(
        passAvailablePresenterMembersInjector,
        passAvailableViewProvider,
        getPassesUseCaseProvider,
        activatePassUseCaseProvider,
        getApplicabilitiesUseCaseProvider,
        downloadInvoiceUseCaseProvider,
        checkExternalStorageUseCaseProvider);
  }
}
