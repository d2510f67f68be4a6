/*
 * Each get builds a new SettingsDatasource from the Application the held Provider returns at that
 * moment. create is a static shortcut for the constructor.
 */
package com.torsarix.wifiapp.model.repository.settings.datasource;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsDatasource_Factory implements Factory<SettingsDatasource> {
  private final Provider<Application> applicationProvider;

  public SettingsDatasource_Factory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsDatasource get() {
    return new SettingsDatasource(applicationProvider.get());
  }

  public static Factory<SettingsDatasource> create(Provider<Application> applicationProvider) {
    return new SettingsDatasource_Factory(applicationProvider);
  }
}
