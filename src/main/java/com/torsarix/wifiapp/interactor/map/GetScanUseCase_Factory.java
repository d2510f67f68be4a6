/*
 * Builds GetScanUseCase instances for Dagger: get() pulls one value from each of seven providers
 * and passes them to the GetScanUseCase constructor in a fixed order. It then hands the new object
 * to the members injector, so its field-injected members are filled after construction. The static
 * create method wires a factory from the eight dependencies, and the constructor only stores them.
 * No instance is cached here, so each get() call yields a new GetScanUseCase; whether the
 * dependencies themselves are shared depends on the providers passed in.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.wifiapp.connectivity.FonNetworkManager;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.connectivity.InitSdkSubscriberManager;
import com.torsarix.wifiapp.connectivity.StateChangeSubscriberManager;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetScanUseCase_Factory implements Factory<GetScanUseCase> {
  /**
   * Fills the field-injected members of each new GetScanUseCase once its constructor has run.
   */
  private final MembersInjector<GetScanUseCase> getScanUseCaseMembersInjector;

  /**
   * Each of the seven providers below supplies one constructor argument, and get() is called on
   * every one of them for every new instance.
   */
  private final Provider<FonNetworkManager> fonNetworkManagerProvider;

  private final Provider<FonSdkManager> fonSdkManagerProvider;

  private final Provider<InitSdkSubscriberManager> initSdkSubscriberManagerProvider;

  private final Provider<StateChangeSubscriberManager> stateChangeSubscriberManagerProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NetworkAnalyticsManager> networkAnalyticsManagerProvider;

  public GetScanUseCase_Factory(
      MembersInjector<GetScanUseCase> getScanUseCaseMembersInjector,
      Provider<FonNetworkManager> fonNetworkManagerProvider,
      Provider<FonSdkManager> fonSdkManagerProvider,
      Provider<InitSdkSubscriberManager> initSdkSubscriberManagerProvider,
      Provider<StateChangeSubscriberManager> stateChangeSubscriberManagerProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NetworkAnalyticsManager> networkAnalyticsManagerProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored and fails later, when get() dereferences it.
    assert getScanUseCaseMembersInjector != null;
    this.getScanUseCaseMembersInjector = getScanUseCaseMembersInjector;
    assert fonNetworkManagerProvider != null;
    this.fonNetworkManagerProvider = fonNetworkManagerProvider;
    assert fonSdkManagerProvider != null;
    this.fonSdkManagerProvider = fonSdkManagerProvider;
    assert initSdkSubscriberManagerProvider != null;
    this.initSdkSubscriberManagerProvider = initSdkSubscriberManagerProvider;
    assert stateChangeSubscriberManagerProvider != null;
    this.stateChangeSubscriberManagerProvider = stateChangeSubscriberManagerProvider;
    assert settingsInteractorProvider != null;
    this.settingsInteractorProvider = settingsInteractorProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert networkAnalyticsManagerProvider != null;
    this.networkAnalyticsManagerProvider = networkAnalyticsManagerProvider;
  }

  @Override
  public GetScanUseCase get() {
    // The arguments must stay in this order to match the GetScanUseCase constructor's parameter
    // list. Member injection runs only on the fully constructed object, so injected fields are not
    // yet set while that constructor executes.
    return MembersInjectors.injectMembers(
        getScanUseCaseMembersInjector,
        new GetScanUseCase(
            fonNetworkManagerProvider.get(),
            fonSdkManagerProvider.get(),
            initSdkSubscriberManagerProvider.get(),
            stateChangeSubscriberManagerProvider.get(),
            settingsInteractorProvider.get(),
            analyticsManagerProvider.get(),
            networkAnalyticsManagerProvider.get()));
  }

  /**
   * Static entry point taking the same eight arguments as the constructor; it adds no checks of
   * its own.
   */
  public static Factory<GetScanUseCase> create(
      MembersInjector<GetScanUseCase> getScanUseCaseMembersInjector,
      Provider<FonNetworkManager> fonNetworkManagerProvider,
      Provider<FonSdkManager> fonSdkManagerProvider,
      Provider<InitSdkSubscriberManager> initSdkSubscriberManagerProvider,
      Provider<StateChangeSubscriberManager> stateChangeSubscriberManagerProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NetworkAnalyticsManager> networkAnalyticsManagerProvider) {
    return new GetScanUseCase_Factory(
        getScanUseCaseMembersInjector,
        fonNetworkManagerProvider,
        fonSdkManagerProvider,
        initSdkSubscriberManagerProvider,
        stateChangeSubscriberManagerProvider,
        settingsInteractorProvider,
        analyticsManagerProvider,
        networkAnalyticsManagerProvider);
  }
}
