/*
 * Dagger factory for GetTermsAndConditionsVersionUseCase. create() stores a members injector plus
 * providers for the terms service and the user datasource. Each get() takes one value from each
 * provider, builds the use case through its constructor, and then runs the members injector on it
 * before returning it. No instance is kept between calls, so repeated get() calls produce separate
 * use case objects.
 */
package com.torsarix.wifiapp.interactor.termsconditions;

import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTermsAndConditionsVersionUseCase_Factory implements Factory<GetTermsAndConditionsVersionUseCase> {
  private final MembersInjector<GetTermsAndConditionsVersionUseCase> getTermsAndConditionsVersionUseCaseMembersInjector;

  private final Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public GetTermsAndConditionsVersionUseCase_Factory(
      MembersInjector<GetTermsAndConditionsVersionUseCase>
          getTermsAndConditionsVersionUseCaseMembersInjector,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider or injector fails
    // later, when get() dereferences it.
    assert getTermsAndConditionsVersionUseCaseMembersInjector != null;
    this.getTermsAndConditionsVersionUseCaseMembersInjector =
        getTermsAndConditionsVersionUseCaseMembersInjector;
    assert termsAndConditionsServiceProvider != null;
    this.termsAndConditionsServiceProvider = termsAndConditionsServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  @Override
  public GetTermsAndConditionsVersionUseCase get() {
    // The constructor arguments follow its parameter order, terms service first and user
    // datasource second. Member injection runs after the object is fully constructed.
    return MembersInjectors.injectMembers(
        getTermsAndConditionsVersionUseCaseMembersInjector,
        new GetTermsAndConditionsVersionUseCase(
            termsAndConditionsServiceProvider.get(), userDatasourceProvider.get()));
  }

  /**
   * Forwards its three arguments to the constructor and does nothing else.
   */
  public static Factory<GetTermsAndConditionsVersionUseCase> create(
      MembersInjector<GetTermsAndConditionsVersionUseCase>
          getTermsAndConditionsVersionUseCaseMembersInjector,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    return new GetTermsAndConditionsVersionUseCase_Factory(
        getTermsAndConditionsVersionUseCaseMembersInjector,
        termsAndConditionsServiceProvider,
        userDatasourceProvider);
  }
}
