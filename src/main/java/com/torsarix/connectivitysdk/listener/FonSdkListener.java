package com.torsarix.connectivitysdk.listener;

import com.torsarix.connectivitysdk.callback.QoeAdviceResultCallback;

/**
 * This interface allows to report about the managed network to third parties
 */
public interface FonSdkListener {

    /**
     * Called to evaluate the landing page to validate the managed network
     */
    String evaluateCheckInternetUrl();

    /**
     * Called to add a network to the blacklist
     *
     * @param ssid the {@link String} of the current network SSID
     * @param bssid the {@link String} of the current network BSSID
     *
     * @return true if network is added correctly or false if network is not added
     */
    boolean addToBlacklist(String ssid, String bssid);

    /**
     * Called to get the QoE advice from the QoE api
     *
     * @param qoeAdviceResultCallback the {@link QoeAdviceResultCallback} communicates with QoE api
     */
    void getQoeAdvice(QoeAdviceResultCallback qoeAdviceResultCallback);
}
