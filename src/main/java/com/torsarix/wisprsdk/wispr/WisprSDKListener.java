package com.torsarix.wisprsdk.wispr;

/**
 * What the WISPr SDK asks of its host.
 */
public interface WisprSDKListener {

    /**
     * The URL probed to find out whether the network is behind a captive portal: online only when
     * it answers 204.
     */
    String evaluateCheckInternetUrl();

    /**
     * Whether the credentials may be sent to this login URL on the network with this SSID.
     */
    boolean isUrlLoginSecure(String ssid, String url);
}
