/*
 * Contract for turning connectivity SDK status changes into analytics events and attribute maps.
 */
package com.torsarix.wifiapp.util.analytics;

import com.torsarix.wifiapp.connectivity.SdkState;

import java.util.HashMap;

public interface NetworkAnalyticsManager {

  void onFonNetworkStatusChanged(SdkState sdkState, float accuracy);

  HashMap<Attribute, String> mapSdkStateToAnalyticAttributes(SdkState sdkState);
}
