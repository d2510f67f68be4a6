/*
 * Fills the three @Inject fields of PurchaseGooglePlayInteractorImp from Providers, which is why
 * those fields are package-visible rather than private. injectMembers sets all three at once,
 * while the static inject methods each set a single field on a given instance. Each Provider.get()
 * is called at injection time, so the values are fixed once injection runs.
 */
package com.torsarix.wifiapp.interactor.purchase;

import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PurchaseGooglePlayInteractorImp_MembersInjector
    implements MembersInjector<PurchaseGooglePlayInteractorImp> {
  private final Provider<PassesServiceImpl> passesServiceImplProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public PurchaseGooglePlayInteractorImp_MembersInjector(
      Provider<PassesServiceImpl> passesServiceImplProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Retrofit> retrofitProvider) {
    assert passesServiceImplProvider != null;
    this.passesServiceImplProvider = passesServiceImplProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PurchaseGooglePlayInteractorImp> create(
      Provider<PassesServiceImpl> passesServiceImplProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Retrofit> retrofitProvider) {
    return new PurchaseGooglePlayInteractorImp_MembersInjector(
        passesServiceImplProvider, userDatasourceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(PurchaseGooglePlayInteractorImp instance) {
    // A null instance fails fast with a clear message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in declaration order; none of them depends on another, so the order
    // does not matter.
    instance.passesServiceImpl = passesServiceImplProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Sets a single field, which allows one dependency to be injected without touching the other
   * two.
   */
  public static void injectPassesServiceImpl(
      PurchaseGooglePlayInteractorImp instance,
      Provider<PassesServiceImpl> passesServiceImplProvider) {
    instance.passesServiceImpl = passesServiceImplProvider.get();
  }

  public static void injectUserDatasource(
      PurchaseGooglePlayInteractorImp instance,
      Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectRetrofit(
      PurchaseGooglePlayInteractorImp instance,
      Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
