/*
 * Turns connectivity SDK status changes into analytics events and pairs each connection with its
 * end. Every status change is tracked as STATUS_EASY_LIB with attributes from
 * mapSdkStateToAnalyticAttributes. A CONNECTED status with no stored connection saves the state,
 * wall-clock time and a wifi byte count in AnalyticsDataSource and tracks
 * STATUS_EASY_LIB_CONNECTED. A later DISCONNECTED reads those values back, clears the stored state
 * and tracks STATUS_EASY_LIB_CONNECTION_END with duration and traffic. The stored state is the
 * only link between calls, so the events depend on the order in which statuses arrive.
 */
package com.torsarix.wifiapp.util.analytics;

import android.net.TrafficStats;

import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.connectivity.SdkState;
import com.google.gson.Gson;

import java.util.HashMap;

public class NetworkAnalyticsManagerImpl implements NetworkAnalyticsManager {

  private AnalyticsManager analyticsManager;
  private AnalyticsDataSource analyticsDataSource;

  public NetworkAnalyticsManagerImpl(AnalyticsManager analyticsManager,
      AnalyticsDataSource analyticsDataSource) {
    this.analyticsManager = analyticsManager;
    this.analyticsDataSource = analyticsDataSource;
  }

  /**
   * Synchronized so two callbacks cannot both read an empty stored state and both track a start,
   * or both read one stored connection and track its end twice. A status other than CONNECTED or
   * DISCONNECTED only produces STATUS_EASY_LIB.
   */
  @Override
  public synchronized void onFonNetworkStatusChanged (SdkState sdkState, float accuracy){
      // The same map is tracked first, then on a first CONNECTED it gets ACCURACY added and is
      // tracked again.
      HashMap<Attribute, String> attributeStringHashMap = mapSdkStateToAnalyticAttributes(sdkState);
      analyticsManager.track(Event.STATUS_EASY_LIB, attributeStringHashMap);
      if (sdkState.getState() == WifiStatus.CONNECTED) {
        SdkState lastConnectedSdkState = analyticsDataSource.loadLastConnectedSdkStateInfo();
        // A stored state means a connection is already open, so repeated CONNECTED callbacks leave
        // the start time and traffic baseline untouched.
        if (lastConnectedSdkState == null) {
          // not connected before, send track connected
          analyticsDataSource.saveLastConnectedSdkStateInfo(sdkState);
          analyticsDataSource.saveLastConnectedTime(System.currentTimeMillis());
          analyticsDataSource.saveLastConnectedTraffic(getWifiTrafficNow());
          attributeStringHashMap.put(Attribute.ACCURACY, Float.toString(accuracy));
          analyticsManager.track(Event.STATUS_EASY_LIB_CONNECTED, attributeStringHashMap);
        }
      } else if (sdkState.getState() == WifiStatus.DISCONNECTED) {
        SdkState lastConnectedSdkState = analyticsDataSource.loadLastConnectedSdkStateInfo();
        if (lastConnectedSdkState != null) {
          // connected before, send event connection end
          // clean last connection data
          analyticsDataSource.saveLastConnectedSdkStateInfo(null);
          // get last connection (Status.CONNECTED) data for tracking event connection.end.
          HashMap<Attribute, String> attributeStringHashMapLastConnected =
              mapSdkStateToAnalyticAttributes(lastConnectedSdkState);
          long lastConnectedTime = analyticsDataSource.loadLastConnectedTime();
          // Duration in ms: connected at 1,000,000 and disconnected at 1,090,000 gives 90,000.
          long connectionLength = System.currentTimeMillis() - lastConnectedTime;
          // Connection end length in ms
          attributeStringHashMapLastConnected.put(Attribute.CONNECTION_END_LENGTH,
              String.valueOf(connectionLength));
          // Connection end traffic in bytes
          long lastConnectedTraffic = analyticsDataSource.loadLastConnectedTraffic();
          // Wifi bytes since connecting: a baseline of 5,000,000 and a current count of 5,400,000
          // give 400,000.
          long connectionTraffic = getWifiTrafficNow() - lastConnectedTraffic;
          attributeStringHashMapLastConnected.put(Attribute.CONNECTION_END_TRAFFIC,
              String.valueOf(connectionTraffic));
          // now track
          analyticsManager.track(Event.STATUS_EASY_LIB_CONNECTION_END,
              attributeStringHashMapLastConnected);
        }
      }
  }

  /**
   * Returns null for a null state. Otherwise every key but WISPR_RESULT is put, with bracketed
   * placeholder text when the state, reason or network info is null.
   */
  @Override
  public HashMap<Attribute, String> mapSdkStateToAnalyticAttributes(SdkState sdkState) {
    if (sdkState != null) {
      String state;
      if (sdkState.getState() == null) {
        state = "[State is null]";
      } else {
        state = sdkState.getState().name();
      }

      String reason;
      if (sdkState.getReason() == null) {
        reason = "[Reason is null]";
      } else {
        reason = sdkState.getReason().name();
      }

      String ssid;
      if (sdkState.getNetworkInfo() == null) {
        ssid = "[Network info is null]";
      } else {
        ssid = sdkState.getNetworkInfo().getSSID();
      }

      String result = null;
      if (sdkState.getWisprResult() != null) {
        // The wispr result is serialized to JSON with Gson and is added only when present.
        result = new Gson().toJson(sdkState.getWisprResult());
      }

      String vnpId;
      if (sdkState.getVnpList() == null) {
        vnpId = "[Vnp list is null]";
      } else {
        // Each non-null id gets a trailing semicolon: ids 7 and 12 give "7;12;", and an empty list
        // gives an empty string.
        vnpId = "";
        for (Vnp vnp : sdkState.getVnpList()) {
          if (vnp != null) {
            vnpId += vnp.getId() + ";";
          }
        }
      }

      HashMap<Attribute, String> attributeStringHashMap = new HashMap<>();
      attributeStringHashMap.put(Attribute.STATUS, state);
      attributeStringHashMap.put(Attribute.REASON, reason);
      attributeStringHashMap.put(Attribute.SSID, ssid);
      attributeStringHashMap.put(Attribute.VNP_ID, vnpId);

      if (result != null) {
        attributeStringHashMap.put(Attribute.WISPR_RESULT, result);
      }

      // sdk and qoe library versions for analytics tracking
      String sdkVersion = "4.1.4";
      String qoeVersion = "5.0.5";
      attributeStringHashMap.put(Attribute.VERSION_SDK, sdkVersion);
      attributeStringHashMap.put(Attribute.VERSION_QOE, qoeVersion);

      return attributeStringHashMap;
    }
    return null;
  }

  // Wifi traffic is estimated as total traffic minus mobile traffic
  private long getWifiTrafficNow() {
    // TrafficStats counts bytes since boot, so only differences between calls mean anything. For
    // example, total tx 1,000 with mobile tx 300 and total rx 4,000 with mobile rx 1,000 give 700
    // + 3,000 = 3,700.
    long mobileTx = TrafficStats.getMobileTxBytes();
    long mobileRx = TrafficStats.getMobileRxBytes();
    long wifiTx = TrafficStats.getTotalTxBytes() - mobileTx;
    long wifiRx = TrafficStats.getTotalRxBytes() - mobileRx;
    return wifiTx + wifiRx;
  }
}
