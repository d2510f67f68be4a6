/*
 * Builds a LoadTermsAndConditionsUrlsUseCase each time one is requested. It holds one provider for
 * each of the three constructor arguments and a members injector. get() pulls a value from each
 * provider, passes them to the use case constructor in a fixed order, and then runs the members
 * injector on the new instance. The static create method is the entry point that wires these
 * pieces together.
 */
package com.torsarix.wifiapp.interactor.termsconditions;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoadTermsAndConditionsUrlsUseCase_Factory implements Factory<LoadTermsAndConditionsUrlsUseCase> {
  /**
   * Runs on every instance after it is constructed, so any field injection happens only once the
   * constructor arguments are already in place.
   */
  private final MembersInjector<LoadTermsAndConditionsUrlsUseCase>
      loadTermsAndConditionsUrlsUseCaseMembersInjector;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  /**
   * Supplies the Retrofit instance that becomes the use case's second constructor argument.
   */
  private final Provider<Retrofit> retrofitScalarsProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public LoadTermsAndConditionsUrlsUseCase_Factory(
      MembersInjector<LoadTermsAndConditionsUrlsUseCase>
          loadTermsAndConditionsUrlsUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<Retrofit> retrofitScalarsProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    // These checks are Java assert statements, so a null argument is rejected only when assertions
    // are enabled; otherwise it is stored and fails later inside get().
    assert loadTermsAndConditionsUrlsUseCaseMembersInjector != null;
    this.loadTermsAndConditionsUrlsUseCaseMembersInjector =
        loadTermsAndConditionsUrlsUseCaseMembersInjector;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert retrofitScalarsProvider != null;
    this.retrofitScalarsProvider = retrofitScalarsProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public LoadTermsAndConditionsUrlsUseCase get() {
    // Each call asks every provider again and builds a fresh use case, so any sharing of instances
    // depends only on how the providers are scoped.
    return MembersInjectors.injectMembers(
        loadTermsAndConditionsUrlsUseCaseMembersInjector,
        new LoadTermsAndConditionsUrlsUseCase(
            configurationDataSourceProvider.get(),
            retrofitScalarsProvider.get(),
            deviceRepositoryProvider.get()));
  }

  /**
   * Takes the same arguments, in the same order, as the constructor it forwards them to.
   */
  public static Factory<LoadTermsAndConditionsUrlsUseCase> create(
      MembersInjector<LoadTermsAndConditionsUrlsUseCase>
          loadTermsAndConditionsUrlsUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<Retrofit> retrofitScalarsProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new LoadTermsAndConditionsUrlsUseCase_Factory(
        loadTermsAndConditionsUrlsUseCaseMembersInjector,
        configurationDataSourceProvider,
        retrofitScalarsProvider,
        deviceRepositoryProvider);
  }
}
