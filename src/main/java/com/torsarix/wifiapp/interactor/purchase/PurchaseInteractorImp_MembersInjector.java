/*
 * Fills the two injected fields of an existing PurchaseInteractorImp from providers. injectMembers
 * sets both fields in one call and is the path the factory uses, while each static helper sets one
 * field from a provider it is given. Each provider's get is called at injection time rather than
 * at construction, so whether instances are shared depends on how the providers behave.
 */
package com.torsarix.wifiapp.interactor.purchase;

import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseInteractorImp_MembersInjector
    implements MembersInjector<PurchaseInteractorImp> {
  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<PassesServiceImpl> passesServiceImplProvider;

  public PurchaseInteractorImp_MembersInjector(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<PassesServiceImpl> passesServiceImplProvider) {
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert passesServiceImplProvider != null;
    this.passesServiceImplProvider = passesServiceImplProvider;
  }

  public static MembersInjector<PurchaseInteractorImp> create(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<PassesServiceImpl> passesServiceImplProvider) {
    return new PurchaseInteractorImp_MembersInjector(
        userDatasourceProvider, passesServiceImplProvider);
  }

  @Override
  public void injectMembers(PurchaseInteractorImp instance) {
    // A null target fails at once with a clear message instead of a bare exception on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order, so a provider that throws leaves the passes service field unset.
    instance.userDatasource = userDatasourceProvider.get();
    instance.passesServiceImpl = passesServiceImplProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field helpers do no null check on instance.
   */
  public static void injectUserDatasource(
      PurchaseInteractorImp instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectPassesServiceImpl(
      PurchaseInteractorImp instance, Provider<PassesServiceImpl> passesServiceImplProvider) {
    instance.passesServiceImpl = passesServiceImplProvider.get();
  }
}
