/*
 * Checks whether a captive-portal login URL belongs to a provisioned portal for a given SSID, and
 * returns a fixed URL for the internet check. isUrlLoginSecure first cuts the URL down to its
 * scheme and host. It then fetches the provisioning data and walks its VNPs, their captive portals
 * and each portal's SSIDs. For every portal that lists the SSID, it turns the portal's FQDN
 * wildcard into a regex and returns true on the first full match.
 */
package com.torsarix.sdk.listener.wispr;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.provisioningsdk.model.ProvisioningResponse;
import com.torsarix.provisioningsdk.model.swagger.CaptivePortal;
import com.torsarix.provisioningsdk.model.swagger.Ssid;
import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.wisprsdk.wispr.WisprSDKListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class WisprApiListenerImpl implements WisprSDKListener {

    private static final Class logClass = WisprApiListenerImpl.class;
    private static final String logTag = logClass.getSimpleName();

    private ProvisioningApi provisioningApi;
    private String checkInternetUrl;

    public WisprApiListenerImpl(String checkInternetUrl, ProvisioningApi provisioningApi){
        this.checkInternetUrl = checkInternetUrl;
        this.provisioningApi = provisioningApi;
    }

    @Override
    public boolean isUrlLoginSecure(String ssid, String urlToCheck) {

        String host = urlToCheck;
        String finalUrlToCheck = urlToCheck;

        // If the string does not parse as a URL, the error is only logged and host and
        // finalUrlToCheck both keep the raw string.
        try{
            URL url = new URL(finalUrlToCheck);
            host = url.getHost();
            finalUrlToCheck = url.getProtocol()+"://";
        }
        catch (MalformedURLException e) {
            FonLog.printError(logClass, logTag, e.toString());
        }

        ProvisioningResponse provisioningResponse = provisioningApi.getProvision();

        // A null provisioning response rejects every URL, the same as when no portal matches.
        if(provisioningResponse != null){
            for (Vnp vnp : provisioningResponse.getVnps()) {
                for (CaptivePortal captivePortal : vnp.getCaptivePortals()) {
                    for (Ssid capSsid : captivePortal.getSsids()) {
                        if (capSsid.getId().equals(ssid)) {
                            String urlMatcher = captivePortal.getFqdnWildcard();
                            if (urlMatcher.endsWith("/")) {
                                urlMatcher = urlMatcher.substring(0, urlMatcher.length() - 1);
                            }
                            urlMatcher = Pattern.quote(urlMatcher);
                            if (urlMatcher.contains("*")) {
                                urlMatcher = urlMatcher.replace("*", "\\E[\\S]*\\Q");
                            }
                            // String.matches requires the whole string to match, so the wildcard
                            // must cover both scheme and host, not just part of them.
                            if((finalUrlToCheck+host).matches(urlMatcher)){
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }
        else{
            return false;
        }
    }

    @Override
    public String evaluateCheckInternetUrl() {
        // Returns the URL given to the constructor unchanged.
        return this.checkInternetUrl;
    }
}
