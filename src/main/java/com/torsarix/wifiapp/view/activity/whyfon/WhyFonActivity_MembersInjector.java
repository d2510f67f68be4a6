/*
 * Assigns the single @Inject field of WhyFonActivity from a provider captured at construction.
 * injectMembers rejects a null activity, while the static injectAnalyticsManager writes the field
 * without that check. Each injection call makes a fresh get() on the provider.
 */
package com.torsarix.wifiapp.view.activity.whyfon;

import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhyFonActivity_MembersInjector implements MembersInjector<WhyFonActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public WhyFonActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {  
    // This assert only runs when Java assertions are enabled.
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<WhyFonActivity> create(Provider<AnalyticsManager> analyticsManagerProvider) {  
      return new WhyFonActivity_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(WhyFonActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectAnalyticsManager(WhyFonActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
