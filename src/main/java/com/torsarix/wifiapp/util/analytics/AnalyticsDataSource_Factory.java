/*
 * Supplies AnalyticsDataSource to the Dagger graph: each get() takes the Application from the
 * provider and builds a new data source.
 */
package com.torsarix.wifiapp.util.analytics;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsDataSource_Factory implements Factory<AnalyticsDataSource> {
  private final Provider<Application> applicationProvider;

  public AnalyticsDataSource_Factory(Provider<Application> applicationProvider) {
    // The null check only runs when Java assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsDataSource get() {
    return new AnalyticsDataSource(applicationProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<AnalyticsDataSource> create(Provider<Application> applicationProvider) {
    return new AnalyticsDataSource_Factory(applicationProvider);
  }
}
