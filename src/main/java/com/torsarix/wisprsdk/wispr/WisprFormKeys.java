package com.torsarix.wisprsdk.wispr;

import android.content.Context;

import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.manager.WisprDatasource;

import java.util.HashMap;
import java.util.Map;

/**
 * The WISPr login form and request headers, and where the logoff URLs are kept. An instance
 * carries what a login or logoff needs: the context (as loginAttemps) and the SDK listener (as
 * inProgress), the names WisprApiImpl hands them on by.
 */
public class WisprFormKeys {

    /**
     * Field names of the WISPr login form.
     */
    private static final String USERNAME_KEY = "UserName";
    private static final String PASSWORD_KEY = "Password";
    private static final String USER_AGENT = "WISPr client";

    public final Context loginAttemps;
    public final WisprSDKListener inProgress;

    public WisprFormKeys(Context context, WisprSDKListener listener) {
        this.loginAttemps = context;
        this.inProgress = listener;
    }

    /**
     * Headers of the WISPr requests: the user agent of a WISPr client.
     */
    public static Map<String, String> getHttpHeaderKey() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", USER_AGENT);
        return headers;
    }

    /**
     * Headers of the logoff request: the same as the other WISPr requests.
     */
    public static Map<String, String> getRequestOptions() {
        return getHttpHeaderKey();
    }

    public static String getUsernameKey() {
        return USERNAME_KEY;
    }

    public static String getPasswordKey() {
        return PASSWORD_KEY;
    }

    /**
     * Keeps the logoff URL of the network with this SSID, replacing the one kept before.
     */
    public static void saveLogoffUrl(Context context, String ssid, String url) throws WisprLoginException {
        WisprDatasource wisprDatasource = new WisprDatasource(context);
        Map<String, String> logoffUrls = wisprDatasource.getLogoffUrl();
        logoffUrls.put(ssid, url);
        if (!wisprDatasource.saveLogoffUrl(logoffUrls)) {
            throw new WisprLoginException.Builder("Cannot save the WISPr logoff URL of " + ssid)
                    .ssid(ssid)
                    .build();
        }
    }
}
