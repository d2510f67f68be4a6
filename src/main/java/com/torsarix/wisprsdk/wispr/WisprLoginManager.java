/*
 * Drives a WISPr captive-portal login over Wi-Fi and reports every outcome through the
 * WisprLoginResultCallback. checkForWispr first requests the check-internet URL that the listener
 * supplies. If the status code is valid and the active network is connected Wi-Fi, the caller is
 * told it is already connected. Otherwise WISPr XML is taken from the body and parsed, and the
 * credentials are posted to the login URL it names, provided the listener deems that URL secure.
 * The reply either goes to handleParsedResponse, or, when authentication is pending, to
 * loginPhaseTwo, which polls the login results URL. The NetworkInfo passed in is updated along the
 * way with the login URL, logoff URL and login date.
 */
package com.torsarix.wisprsdk.wispr;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Xml;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.HttpUtils;
import com.torsarix.connectivity.android.util.api.StringUtils;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.enums.WisprCodes;
import com.torsarix.wisprsdk.enums.WisprConstants;
import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.model.UserCredential;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;

import org.xml.sax.SAXException;

public final class WisprLoginManager {

    /**
     * Class tag passed to every FonLog call in this class, so all log lines from the login flow
     * share one origin.
     */
    static final Class logClass = WisprLoginManager.class;

    /**
     * The context.
     */
    private Context context;
    /**
     * The user credentials.
     */
    private UserCredential credential;
    /**
     * The interface callback.
     */
    WisprLoginResultCallback callback;
    /**
     * The SDK listener.
     */
    private WisprSDKListener listener;

    public WisprLoginManager(Context context, UserCredential credential,
                             WisprSDKListener listener, WisprLoginResultCallback callback)
    {
        // The constructor only stores the four references; each later request and callback reads
        // these same objects, so any change made to them by the caller is seen by a login that is
        // still running.
        this.context = context;
        this.credential = credential;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Extracts the host from the login url
     */
    private static String extractLoginHost(@NonNull NetworkInfo info) {
        // Returns just the host part of the network's login URL, which is attached as the portal
        // of the insecure-network exception. A URL with scheme https and host h yields h. If the
        // string cannot be parsed, the error is logged and the original login URL string is
        // returned unchanged.
        String loginUrl = info.getLoginUrl();
        try {
            final URL url = new URL(loginUrl);
            loginUrl = url.getHost();
        }
        catch (MalformedURLException e) {
            FonLog.printError(logClass, "WISPR_LOGIN", "Exception getting loginUrl " + e);
        }
        return loginUrl;
    }

    private void handleParsedResponse(WisprResponseHandler parseWispr, @NonNull NetworkInfo info)
    {
        // Dispatches on the WISPr response code. Each of the four listed failure codes becomes a
        // WisprLoginException carrying that code, the secondary code, SSID, BSSID and signal
        // strength. Any other code, including ones not named here, is treated as a successful
        // login.
        final int wisprResponseCode = parseWispr.getResponseCode();
        final int WISPR_NO_ERROR = WisprCodes.WISPR_NO_ERROR.toInt();
        // Secondary code read from the same parsed reply; it is only forwarded into each failure
        // exception and plays no part in choosing the branch.
        final int fonResponseCode = parseWispr.getFonResponseCode();

        // A rejected login is reported as an exception, not as a result; the login date and logoff
        // URL of the network stay untouched.
        if (wisprResponseCode == WisprCodes.WISPR_RESPONSE_CODE_LOGIN_FAILED.toInt()) {
            final WisprLoginException e = new WisprLoginException.Builder(WisprCodes.WISPR_RESPONSE_CODE_LOGIN_FAILED.toString())
                    .responseCode(WisprCodes.WISPR_RESPONSE_CODE_LOGIN_FAILED.toInt())
                    .fonResponseCode(fonResponseCode)
                    .ssid(info.getSSID())
                    .bssid(info.getBSSID())
                    .signal(info.getSignalStrength())
                    .build();
            callback.onException(e);
        }
        else if (wisprResponseCode == WisprCodes.WISPR_RESPONSE_CODE_RADIUS_ERROR.toInt()) {
            final WisprLoginException e = new WisprLoginException.Builder(WisprCodes.WISPR_RESPONSE_CODE_RADIUS_ERROR.toString())
                    .responseCode(WisprCodes.WISPR_RESPONSE_CODE_RADIUS_ERROR.toInt())
                    .fonResponseCode(fonResponseCode)
                    .ssid(info.getSSID())
                    .bssid(info.getBSSID())
                    .signal(info.getSignalStrength())
                    .build();
            callback.onException(e);
        }
        else if (wisprResponseCode == WisprCodes.WISPR_RESPONSE_CODE_AUTH_PENDING.toInt()) {
            final WisprLoginException e = new WisprLoginException.Builder(WisprCodes.WISPR_RESPONSE_CODE_AUTH_PENDING.toString())
                    .responseCode(WisprCodes.WISPR_RESPONSE_CODE_AUTH_PENDING.toInt())
                    .fonResponseCode(fonResponseCode)
                    .ssid(info.getSSID())
                    .bssid(info.getBSSID())
                    .signal(info.getSignalStrength())
                    .build();
            callback.onException(e);
        }
        else if (wisprResponseCode == WisprCodes.WISPR_RESPONSE_CODE_INTERNAL_ERROR.toInt()) {
            final WisprLoginException e = new WisprLoginException.Builder(WisprCodes.WISPR_RESPONSE_CODE_INTERNAL_ERROR.toString())
                    .responseCode(WisprCodes.WISPR_RESPONSE_CODE_INTERNAL_ERROR.toInt())
                    .fonResponseCode(fonResponseCode)
                    .ssid(info.getSSID())
                    .bssid(info.getBSSID())
                    .signal(info.getSignalStrength())
                    .build();
            callback.onException(e);
        }
        else {
            // The login time is stamped on the NetworkInfo before the logoff URL is saved, so it
            // stays set even when saving fails and the method returns early.
            info.setDateLogin(new Date());

            // Save the logoff url extracted for this network,
            // falling back to the one already known for it
            try {
                // When the reply carries a non-empty logoff URL, that value is passed to
                // WisprFormKeys.saveLogoffUrl under the network's SSID; otherwise the URL already
                // held by the NetworkInfo is passed, which may itself be null or empty.
                String logoffUrl = parseWispr.getLogoffUrl();
                if (logoffUrl != null && !logoffUrl.isEmpty()) {
                    WisprFormKeys.saveLogoffUrl(context, info.getSSID(), logoffUrl);
                }
                else {
                    WisprFormKeys.saveLogoffUrl(context, info.getSSID(), info.getLogoffUrl());
                }
            }
            catch (WisprLoginException e) {
                // A failed save is reported as an exception, and the return skips both onResult
                // and onAlreadyConnected, so the caller never sees success for this login.
                callback.onException(e);
                return;
            }

            // The NetworkInfo's logoff URL is replaced only by a non-empty value from the reply; a
            // missing or empty one leaves the earlier value in place.
            if (parseWispr.getLogoffUrl() != null && !parseWispr.getLogoffUrl().isEmpty()) {
                info.setLogoffUrl(parseWispr.getLogoffUrl());
            }

            // On success the caller receives a WisprResult holding the response code twice, the
            // no-error code and an empty string, and then onAlreadyConnected in that order; both
            // callbacks fire on every successful path.
            callback.onResult(new WisprResult(wisprResponseCode,
                    wisprResponseCode, WISPR_NO_ERROR, ""));
            callback.onAlreadyConnected();

        } // else
    }

    /**
     * Polls the login results URL after an authentication-pending reply. parseWispr is the handler
     * from the earlier step; it is used only as the fallback source of the logoff URL, and the
     * same handler is passed on at each recursive poll.
     */
    final void loginPhaseTwo(final String url, final WisprResponseHandler parseWispr, final NetworkInfo info) {
        // Passed in the third argument position, where checkForWispr passes its isRetry flag;
        // every poll uses the constant true.
        final boolean respectLPM = true;

        AndroidConnectivityAPI.performWisprRequestOnWifi(
                url, WisprFormKeys.getHttpHeaderKey(), respectLPM,
                new HttpResponse.Callback() {
                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        FonLog.printDebug(logClass, "WISPR_LOGIN", "onSuccess");

                        // All three failure checks below (null body, no WISPr block, unparsable
                        // XML) end in onException without touching the NetworkInfo.
                        final String content = httpResponse.getContent();

                        // A null body gives an exception whose message ends with the polled URL,
                        // so the log shows which results URL failed.
                        if (content == null) {
                            WisprLoginException e = new WisprLoginException.Builder("WISPr Phase 2 - NULL response from" +
                                    url).build();
                            callback.onException(e);
                            return;
                        }

                        // Returns null when the body holds no WISPr block; that case is reported
                        // as an exception instead of being retried.
                        final String wisprXML = WisprXmlExtractor.extractWisprXml(content);

                        if (wisprXML == null) {
                            WisprLoginException e = new WisprLoginException.Builder("WISPr not present in login phase 2 " +
                                    "url " + url).build();
                            callback.onException(e);
                        }
                        else {
                            FonLog.printDebug(logClass, "WISPR_LOGIN",
                                    "Wispr login phase 2, result wispr: " + wisprXML);

                            // A new handler is created for every poll, so codes, delay and URLs
                            // from an earlier poll cannot carry over into this parse.
                            final WisprResponseHandler localParseWispr = new WisprResponseHandler();
                            try {
                                Xml.parse(wisprXML, localParseWispr);
                            }
                            catch (SAXException e) {
                                final WisprLoginException wisprLoginException = new WisprLoginException.Builder("Error parsing WISPr XML in phase 2 " +
                                        WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toString())
                                        .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toInt())
                                        .throwable(e)
                                        .build();
                                // The parse failure carries the XML-parse internal code and the
                                // SAXException as its cause; the return stops any further polling.
                                callback.onException(wisprLoginException);
                                return;
                            }

                            // Authentication pending with a delay tag: wait the delay
                            // tag seconds before polling WISPr again
                            if (localParseWispr.getResponseCode() == WisprConstants.WISPR_RESPONSE_CODE_AUTH_PENDING.toInt()
                                    && localParseWispr.getDelay() != 0) {

                                // The delay comes in seconds from the reply's delay tag. A pending
                                // reply with a delay of zero does not poll again; it falls to the
                                // else branch and goes to handleParsedResponse. After waiting, the
                                // same url and the original parseWispr are used for the next poll,
                                // so polling goes on for as long as the portal keeps sending
                                // pending with a non-zero delay.
                                int delay = localParseWispr.getDelay();

                                FonLog.printDebug(logClass, "WISPR_LOGIN",
                                        "Delay tag found, waiting " + delay + " seconds");

                                try {
                                    // Multiplying by 1000L makes the product a long. For example,
                                    // a delay of 5 gives 5000 ms, and a delay of 3,000,000 gives
                                    // 3,000,000,000 ms, which would not fit in an int.
                                    final long delayMillis = delay * 1000L;
                                    // Blocks whichever thread runs this HTTP callback for the full
                                    // delay before the next request is issued.
                                    Thread.sleep(delayMillis);
                                }
                                catch (InterruptedException e) {
                                    // An interrupted wait is logged and the thread's interrupt
                                    // flag is set again so later code on that thread can see it;
                                    // the next poll is still made right after.
                                    FonLog.printError(logClass, "WISPR_LOGIN",
                                            "An error occurred in thread.sleep "
                                                    + e.getMessage(), e);
                                    // Restore interrupted state...
                                    Thread.currentThread().interrupt();
                                }

                                // Poll the login results url again
                                loginPhaseTwo(url, parseWispr, info);
                            }
                            else {

                                // load the logoff url locally
                                // if it is not loaded in the WISPr response
                                if (localParseWispr.getLogoffUrl() != null &&
                                        !localParseWispr.getLogoffUrl().isEmpty()) {
                                    // A non-empty logoff URL from this poll is kept. Otherwise the
                                    // one from the earlier phase's handler is copied in, so
                                    // handleParsedResponse can still save it. If neither is
                                    // non-empty, the local value stays as parsed.
                                    localParseWispr.setLogoffUrl(
                                            localParseWispr.getLogoffUrl());
                                }
                                else if (parseWispr.getLogoffUrl() != null &&
                                        !parseWispr.getLogoffUrl().isEmpty()) {
                                    localParseWispr.setLogoffUrl(parseWispr.getLogoffUrl());
                                }

                                // Tabs and newlines are removed from the handler's text dump so
                                // the parsed reply is logged on one line.
                                FonLog.printDebug(logClass, "WISPR_LOGIN",
                                        "prepareRequestToLoginUrlWithPolling,"
                                                + " WISPr response parse: "
                                                + localParseWispr.toString()
                                                .trim()
                                                .replaceAll("\t","")
                                                .replaceAll("\n",""));

                                // Only a reply that is not pending with a delay reaches the shared
                                // result handling, which sets the login date and logoff URL or
                                // raises the matching failure.
                                WisprLoginManager.this.handleParsedResponse(localParseWispr, info);
                            }
                        }
                    }

                    // A transport failure during polling becomes the generic login error; the
                    // exception passed in is neither logged nor attached as the cause.
                    @Override
                    public void onError(Exception exception)
                    {
                        // On this path no signal strength is attached.
                        WisprLoginException e = new WisprLoginException.Builder(
                                WisprCodes.WISPR_INTERNAL_ERROR_GENERIC_WISPR_LOGIN.toString())
                                .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_GENERIC_WISPR_LOGIN.toInt())
                                .ssid(info.getSSID())
                                .bssid(info.getBSSID())
                                .build();
                        WisprLoginManager.this.callback.onException(e);
                    }
                }
        );
    }

    /**
     * Requests the check-internet url to find out whether the network uses WISPr.
     * Then it proceeds with the login.
     *
     * @param isRetry whether this is the second attempt; if no WISPr content is
     *                found then, the login fails.
     */
    public final void checkForWispr(@NonNull final NetworkInfo info, final boolean isRetry)
    {
        // isRetry is passed to the request as its third argument, the same position loginPhaseTwo
        // fills with the constant true.
        AndroidConnectivityAPI.performWisprRequestOnWifi(
                listener.evaluateCheckInternetUrl(),
                WisprFormKeys.getHttpHeaderKey(),
                isRetry,
                new HttpResponse.Callback() {
                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        // A null response or a null body counts as an empty check result and is
                        // reported at the final else of this callback.
                        if (httpResponse != null && httpResponse.getContent() != null) {
                            // A valid status on the check URL means internet is already reachable,
                            // so no WISPr login is tried; the only remaining question is whether
                            // the active network is Wi-Fi.
                            if (AndroidConnectivityAPI.isStatusCodeValid(httpResponse.getStatusCode())) {

                                // Check if device is Wi-Fi connected
                                AppNetworkInfo networkInfo = AndroidConnectivityAPI.getActiveNetworkInfo();
                                // All three conditions must hold: network info present, type WIFI,
                                // and connected. Any other case with a valid status becomes the
                                // connected-but-not-on-Wi-Fi error.
                                if (networkInfo != null &&
                                        networkInfo.getNetworkType() == AppNetworkInfo.NETWORK_TYPE.WIFI &&
                                        networkInfo.isConnected())
                                {
                                    FonLog.printDebug(logClass, "WISPR_LOGIN", "No WISPr needed - CONNECTED TO INTERNET");
                                    callback.onAlreadyConnected();
                                }
                                else {
                                    FonLog.printError(logClass, "WISPR_LOGIN",
                                            WisprCodes.WISPR_INTERNAL_ERROR_CONNECTED_BUT_NOT_IN_WIFI_NETWORK.toString());
                                    final WisprLoginException e = new WisprLoginException.Builder(
                                            WisprCodes.WISPR_INTERNAL_ERROR_CONNECTED_BUT_NOT_IN_WIFI_NETWORK.toString())
                                            .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_CONNECTED_BUT_NOT_IN_WIFI_NETWORK.toInt())
                                            .build();
                                    callback.onException(e);
                                }
                            }
                            else { // Status code not valid
                                // A status that is not valid is taken as a portal interception,
                                // and the body is searched for a WISPr block.
                                String wisprXML = WisprXmlExtractor.extractWisprXml(httpResponse.getContent());
                                if (wisprXML == null) {
                                    // Without WISPr XML, the first attempt retries once with
                                    // isRetry set to true; the second attempt fails with the
                                    // no-WISPr code. At most two check requests are made this way.
                                    if (isRetry) {
                                        FonLog.printError(logClass, "WISPR_LOGIN",
                                                WisprCodes.WISPR_INTERNAL_ERROR_NO_WISPR_CODE.toString());
                                        final WisprLoginException e = new WisprLoginException.Builder(
                                                WisprCodes.WISPR_INTERNAL_ERROR_NO_WISPR_CODE.toString())
                                                .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_NO_WISPR_CODE.toInt())
                                                .build();
                                        callback.onException(e);
                                    }
                                    else {
                                        FonLog.printDebug(logClass, "WISPR_LOGIN",
                                                "No WISPr found on 200, trying to find WISPr in 302");
                                        checkForWispr(info, /* isRetry */ true);
                                    }
                                }
                                else {
                                    // This handler's login URL and logoff URL drive the credential
                                    // POST below.
                                    WisprResponseHandler parseWispr = new WisprResponseHandler();

                                    FonLog.printDebug(logClass, "WISPR_LOGIN", wisprXML);

                                    try {
                                        Xml.parse(wisprXML, parseWispr);
                                    } catch (SAXException e) {
                                        // The log line joins the parse-error code text with the
                                        // SAX message and passes the exception's cause; the
                                        // callback exception carries the SAXException itself.
                                        FonLog.printError(logClass, "WISPR_LOGIN",
                                                WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toString()
                                                        + e.getMessage(), e.getCause());
                                        final WisprLoginException wispException = new WisprLoginException.Builder(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toString())
                                                .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toInt())
                                                .throwable(e)
                                                .build();
                                        callback.onException(wispException);
                                        return;
                                    }

                                    // Whitespace is removed from the parsed login URL text, so
                                    // spaces or line breaks inside the XML element do not end up
                                    // in the URL used for the POST and the security check.
                                    info.setLoginUrl(StringUtils.deleteWhitespace(
                                            parseWispr.loginUrl.toString()));


                                    // As in handleParsedResponse, only a non-empty logoff URL from
                                    // the reply replaces the value already on the NetworkInfo.
                                    if (parseWispr.getLogoffUrl() != null &&
                                            !parseWispr.getLogoffUrl().isEmpty()) {
                                        info.setLogoffUrl(parseWispr.getLogoffUrl());
                                    }

                                    // Make HTTP POST to login url
                                    final String username = credential.getUsername();
                                    final String password = credential.getPassword();
                                    // The form field names come from WisprFormKeys, not from the
                                    // WISPr reply, so every portal receives the same two field
                                    // names.
                                    final String usernameKey = WisprFormKeys.getUsernameKey();
                                    final String passwordKey = WisprFormKeys.getPasswordKey();

                                    // Put the form keys and data in a HashMap
                                    final HashMap<String, String> postData = new HashMap<>();
                                    // If both form keys were the same string, the HashMap would
                                    // keep only the password under that key.
                                    postData.put(usernameKey, username);
                                    postData.put(passwordKey, password);

                                    // Check if the login url is secure
                                    if (listener.isUrlLoginSecure(info.getSSID(), info.getLoginUrl())) {
                                        // The credentials are posted only after the listener
                                        // approves the SSID and login URL pair. The form map is
                                        // turned into a request body by
                                        // HttpUtils.getPostDataString, and the same header key as
                                        // the check request is sent.
                                        AndroidConnectivityAPI.performRequestOnWifi(
                                                info.getLoginUrl(), WisprFormKeys.getHttpHeaderKey(),
                                                HttpUtils.getPostDataString(postData),
                                                new HttpResponse.Callback() {
                                                    @Override
                                                    public void onSuccess(HttpResponse httpResponse) {
                                                        // The POST reply is handled in the same order as a
                                                        // poll: null body, missing WISPr block, parse error,
                                                        // then pending or final code.
                                                        String httpResponseContent = httpResponse.getContent();

                                                        // A null body and a body without WISPr XML both map
                                                        // to the no-login-URL internal code, so the caller
                                                        // cannot tell the two apart from the code alone.
                                                        if (httpResponseContent == null) {
                                                            // NO_URL_LOGIN_WARNING
                                                            final WisprLoginException wispException = new WisprLoginException.Builder(
                                                                    WisprCodes.WISPR_INTERNAL_ERROR_NO_URL_LOGIN.toString())
                                                                    .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_NO_URL_LOGIN.toInt())
                                                                    .build();
                                                            callback.onException(wispException);
                                                        }
                                                        else {

                                                            final String wisprResult = WisprXmlExtractor.extractWisprXml(httpResponseContent);

                                                            if (wisprResult == null) {
                                                                final WisprLoginException wispException = new WisprLoginException.Builder(
                                                                        WisprCodes.WISPR_INTERNAL_ERROR_NO_URL_LOGIN.toString())
                                                                        .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_NO_URL_LOGIN.toInt())
                                                                        .build();
                                                                callback.onException(wispException);
                                                            }
                                                            else {
                                                                FonLog.printDebug(logClass, "WISPR_LOGIN",
                                                                        "WISPr response:" + wisprResult);

                                                                // This first parse is used only to read the response
                                                                // code that decides between polling and final
                                                                // handling.
                                                                WisprResponseHandler firstParseWispr = new WisprResponseHandler();
                                                                try {
                                                                    Xml.parse(wisprResult, firstParseWispr);
                                                                }
                                                                catch (SAXException e) {
                                                                    final WisprLoginException wpe = new WisprLoginException.Builder(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toString())
                                                                            .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toInt())
                                                                            .throwable(e)
                                                                            .build();
                                                                    // Each of the three parses of the reply reports a
                                                                    // SAX failure the same way, with the parse-error
                                                                    // code and the exception as cause, and returns.
                                                                    callback.onException(wpe);
                                                                    return;
                                                                }

                                                                // Check for authentication pending
                                                                if (firstParseWispr.getResponseCode() == WisprConstants.WISPR_RESPONSE_CODE_AUTH_PENDING.toInt()) {

                                                                    // The same XML is parsed again into a new handler.
                                                                    // This handler supplies the results URL and is
                                                                    // passed to loginPhaseTwo, where it becomes the
                                                                    // fallback source of the logoff URL.
                                                                    WisprResponseHandler parseWisprLoopResult = new WisprResponseHandler();
                                                                    try {
                                                                        Xml.parse(wisprResult, parseWisprLoopResult);
                                                                    }
                                                                    catch (SAXException e) {
                                                                        final WisprLoginException wpe = new WisprLoginException.Builder(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toString())
                                                                                .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toInt())
                                                                                .throwable(e)
                                                                                .build();
                                                                        callback.onException(wpe);
                                                                        return;
                                                                    }

                                                                    // The results URL has its whitespace removed, and
                                                                    // escaped ampersands are then turned back into plain
                                                                    // ones. For example, a=1&amp;b=2 becomes a=1&b=2, so
                                                                    // the polled URL keeps both query parameters.
                                                                    String url = StringUtils.deleteWhitespace(parseWisprLoopResult.loginResultsUrl.toString());

                                                                    // replace the &amp;'s
                                                                    url = url.replace("&amp;", "&");

                                                                    FonLog.printDebug(logClass, "WISPR_LOGIN",
                                                                            "Wispr login phase 2, loginResultsURL: " + url);

                                                                    // Continue processing this message in loginPhaseTwo() method
                                                                    loginPhaseTwo(url, parseWisprLoopResult, info);
                                                                }
                                                                else {
                                                                    // For any code other than pending, the reply is
                                                                    // parsed once more into a new handler and given
                                                                    // straight to handleParsedResponse, without any
                                                                    // polling.
                                                                    WisprResponseHandler parseWisprSuccess = new WisprResponseHandler();
                                                                    try {
                                                                        Xml.parse(wisprResult, parseWisprSuccess);
                                                                    }
                                                                    catch (SAXException e) {
                                                                        final WisprLoginException wpe = new WisprLoginException.Builder(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toString())
                                                                                .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_PARSE_XML.toInt())
                                                                                .throwable(e)
                                                                                .build();
                                                                        callback.onException(wpe);
                                                                        return;
                                                                    }

                                                                    handleParsedResponse(parseWisprSuccess, info);
                                                                }
                                                            } // else not handle poll
                                                        }
                                                    }

                                                    // A transport failure on the credential POST becomes
                                                    // the generic login error with SSID and BSSID only;
                                                    // the exception passed in is not attached.
                                                    @Override
                                                    public void onError(Exception exception)
                                                    {
                                                        final WisprLoginException wispException = new WisprLoginException.Builder(
                                                                WisprCodes.WISPR_INTERNAL_ERROR_GENERIC_WISPR_LOGIN.toString())
                                                                .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_GENERIC_WISPR_LOGIN.toInt())
                                                                .ssid(info.getSSID())
                                                                .bssid(info.getBSSID())
                                                                .build();
                                                        callback.onException(wispException);
                                                    }
                                                } // HTTP callback
                                        ); // Perform request - Post login
                                    } // if Wispr login url is secure
                                    else {
                                        // A login URL the listener rejects is reported with the
                                        // insecure-network code plus SSID, BSSID, signal strength
                                        // and the portal host. No credentials are sent in this
                                        // case.
                                        final WisprLoginException wispException = new WisprLoginException.Builder(
                                                WisprCodes.WISPR_INTERNAL_ERROR_NETWORK_INSECURE.toString())
                                                .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_NETWORK_INSECURE.toInt())
                                                .ssid(info.getSSID())
                                                .bssid(info.getBSSID())
                                                .signal(info.getSignalStrength())
                                                .portal(extractLoginHost(info))
                                                .build();
                                        callback.onException(wispException);
                                    } // Else - unsecure network
                                } // Does contain WISPr code
                            } // Else status code not valid
                        } // httpResponse not null
                        else {
                            // Reached when the check response or its body is null, before any
                            // status or network test.
                            FonLog.printError(logClass, "WISPR_LOGIN",
                                    WisprCodes.WISPR_INTERNAL_ERROR_CHECKS_FILE_EMPTY.toString());
                            final WisprLoginException wispException = new WisprLoginException.Builder(
                                    WisprCodes.WISPR_INTERNAL_ERROR_CHECKS_FILE_EMPTY.toString())
                                    .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_CHECKS_FILE_EMPTY.toInt())
                                    .build();
                            callback.onException(wispException);
                        }
                    }

                    @Override
                    public void onError(Exception exception)
                    {
                        // The log text comes from String.format, with the error code's text as the
                        // format and the exception's text as its argument.
                        FonLog.printError(logClass, "WISPR_LOGIN",
                                String.format(WisprCodes.WISPR_INTERNAL_ERROR_NOT_CONNECTED_TO_WIFI_NETWORK.toString(),
                                        exception.toString()));
                        // A failed check request is reported as not being connected to a Wi-Fi
                        // network, with SSID and BSSID attached. No retry is made on this path,
                        // whatever isRetry holds.
                        final WisprLoginException wispException = new WisprLoginException.Builder(
                                WisprCodes.WISPR_INTERNAL_ERROR_NOT_CONNECTED_TO_WIFI_NETWORK.toString())
                                .internalCode(WisprCodes.WISPR_INTERNAL_ERROR_NOT_CONNECTED_TO_WIFI_NETWORK.toInt())
                                .ssid(info.getSSID())
                                .bssid(info.getBSSID())
                                .build();
                        callback.onException(wispException);
                    }
                } // Check for wisper callback
        ); // Check for wispr
    } // Check for wispr
} // Class WisprLoginManager
