/*
 * Dagger factory that produces CheckTermsVersionUseCase objects. create() keeps a members injector
 * and providers for the configuration source, the terms service and the user datasource. Each
 * get() asks all three providers, calls the constructor with their results in that order, and then
 * passes the new object through the members injector before returning it. The factory holds no
 * created instances, so every get() builds a new use case.
 */
package com.torsarix.wifiapp.interactor.termsconditions;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckTermsVersionUseCase_Factory implements Factory<CheckTermsVersionUseCase> {
  private final MembersInjector<CheckTermsVersionUseCase> checkTermsVersionUseCaseMembersInjector;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public CheckTermsVersionUseCase_Factory(
      MembersInjector<CheckTermsVersionUseCase> checkTermsVersionUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // Plain Java asserts, so the checks only run when assertions are enabled. A null argument
    // otherwise goes unnoticed until get() calls into it.
    assert checkTermsVersionUseCaseMembersInjector != null;
    this.checkTermsVersionUseCaseMembersInjector = checkTermsVersionUseCaseMembersInjector;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert termsAndConditionsServiceProvider != null;
    this.termsAndConditionsServiceProvider = termsAndConditionsServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  @Override
  public CheckTermsVersionUseCase get() {
    // The argument order must match the constructor's parameter order: configuration source, terms
    // service, then user datasource.
    return MembersInjectors.injectMembers(
        checkTermsVersionUseCaseMembersInjector,
        new CheckTermsVersionUseCase(
            configurationDataSourceProvider.get(),
            termsAndConditionsServiceProvider.get(),
            userDatasourceProvider.get()));
  }

  /**
   * Only wraps its arguments in a new factory; the providers are not asked for anything until
   * get() is called.
   */
  public static Factory<CheckTermsVersionUseCase> create(
      MembersInjector<CheckTermsVersionUseCase> checkTermsVersionUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    return new CheckTermsVersionUseCase_Factory(
        checkTermsVersionUseCaseMembersInjector,
        configurationDataSourceProvider,
        termsAndConditionsServiceProvider,
        userDatasourceProvider);
  }
}
