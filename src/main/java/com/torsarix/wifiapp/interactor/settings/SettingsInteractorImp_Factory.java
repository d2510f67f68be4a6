/*
 * Builds SettingsInteractorImp for dependency injection. Each get call takes the datasource and
 * SDK manager from their Providers and returns a new interactor, and create is the static way to
 * obtain this factory.
 */
package com.torsarix.wifiapp.interactor.settings;

import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsInteractorImp_Factory implements Factory<SettingsInteractorImp> {
  private final Provider<SettingsDatasource> settingsDatasourceProvider;
  private final Provider<FonSdkManager> fonSdkManagerProvider;

  public SettingsInteractorImp_Factory(
      Provider<SettingsDatasource> settingsDatasourceProvider,
      Provider<FonSdkManager> fonSdkManagerProvider) {
    // Checked only when assertions are enabled at runtime.
    assert settingsDatasourceProvider != null;
    this.settingsDatasourceProvider = settingsDatasourceProvider;
    assert fonSdkManagerProvider != null;
    this.fonSdkManagerProvider = fonSdkManagerProvider;
  }

  @Override
  public SettingsInteractorImp get() {
    return new SettingsInteractorImp(
        settingsDatasourceProvider.get(),
        fonSdkManagerProvider.get());
  }

  public static Factory<SettingsInteractorImp> create(
      Provider<SettingsDatasource> settingsDatasourceProvider,
      Provider<FonSdkManager> fonSdkManagerProvider) {
    return new SettingsInteractorImp_Factory(settingsDatasourceProvider, fonSdkManagerProvider);
  }
}
