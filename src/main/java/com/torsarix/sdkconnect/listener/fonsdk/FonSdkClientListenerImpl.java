/*
 * Backs the FonSdkListener interface with a FonSdkApi instance and a URL fixed at construction.
 * The internet-check URL is returned exactly as stored. QoE advice and blacklist requests go
 * straight to the API, and its callback or boolean result passes through unchanged.
 */
package com.torsarix.sdkconnect.listener.fonsdk;

import com.torsarix.connectivitysdk.callback.QoeAdviceResultCallback;
import com.torsarix.connectivitysdk.listener.FonSdkListener;
import com.torsarix.sdk.api.FonSdkApi;

public class FonSdkClientListenerImpl implements FonSdkListener {

    private FonSdkApi fonSdkApi;
    private String checkInternetUrl;

    public FonSdkClientListenerImpl(FonSdkApi fonSdkApi, String checkInternetUrl) {
        this.fonSdkApi = fonSdkApi;
        this.checkInternetUrl = checkInternetUrl;

    }

    @Override
    public String evaluateCheckInternetUrl() {
        // Returns the same stored string on every call, including null if null was supplied.
        return checkInternetUrl;
    }

    @Override
    public void getQoeAdvice(QoeAdviceResultCallback qoeAdviceResultCallback) {
        fonSdkApi.getQoeAdvice(qoeAdviceResultCallback);
    }

    @Override
    public boolean addToBlacklist(String ssid, String bssid) {
        return fonSdkApi.addToBlacklist(ssid, bssid);
    }
}
