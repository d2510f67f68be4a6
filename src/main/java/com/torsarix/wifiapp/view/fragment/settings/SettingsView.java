/*
 * Methods a settings screen exposes for opening the terms, receiving their three URLs and
 * reporting a failure to load them, on top of OnSettingsLoaded.
 */
package com.torsarix.wifiapp.view.fragment.settings;

import com.torsarix.wifiapp.presenter.settings.OnSettingsLoaded;

public interface SettingsView extends OnSettingsLoaded {

  void gotToTermsAndConditions();

  void termsAndConditionsUrl(String termsAndConditionsUrl, String dataProtectionUrl, String privacyPolicyUrl);

  void loadTermsAndConditionsError();
}
