/*
 * Dagger factory that builds HelpInteractorImpl in two steps. First the constructor receives the
 * data source and device repository from their providers, then the members injector fills the
 * field-injected Resources. Each get() call creates a new instance and pulls a value from each
 * provider.
 */
package com.torsarix.wifiapp.interactor.help;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.zendesk.datasource.ZendeskDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HelpInteractorImpl_Factory implements Factory<HelpInteractorImpl> {
  private final MembersInjector<HelpInteractorImpl> helpInteractorImplMembersInjector;

  private final Provider<ZendeskDataSource> zendeskDataSourceProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public HelpInteractorImpl_Factory(
      MembersInjector<HelpInteractorImpl> helpInteractorImplMembersInjector,
      Provider<ZendeskDataSource> zendeskDataSourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as is.
    assert helpInteractorImplMembersInjector != null;
    this.helpInteractorImplMembersInjector = helpInteractorImplMembersInjector;
    assert zendeskDataSourceProvider != null;
    this.zendeskDataSourceProvider = zendeskDataSourceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public HelpInteractorImpl get() {
    // The constructor runs first, then the members injector sets resources on that new object, and
    // the injected object is returned.
    return MembersInjectors.injectMembers(
        helpInteractorImplMembersInjector,
        new HelpInteractorImpl(zendeskDataSourceProvider.get(), deviceRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor, but the factory is returned typed as its Factory interface.
   */
  public static Factory<HelpInteractorImpl> create(
      MembersInjector<HelpInteractorImpl> helpInteractorImplMembersInjector,
      Provider<ZendeskDataSource> zendeskDataSourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new HelpInteractorImpl_Factory(
        helpInteractorImplMembersInjector, zendeskDataSourceProvider, deviceRepositoryProvider);
  }
}
