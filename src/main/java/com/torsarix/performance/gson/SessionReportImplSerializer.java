/*
 * Turns a SessionReportImpl into a Gson JsonObject by hand. It writes the top-level scalars first,
 * then nested deviceInfo, performance and activeTestResult objects, then a wifiStates array. Most
 * fields are dropped rather than written with a placeholder: strings when null, ssid and bssid
 * when "unknown", byte counts and metrics when negative, and channel width and frequency unless
 * positive. The context argument is never used; each nested model is read through its getters.
 */
package com.torsarix.performance.gson;

import com.torsarix.apkb.performance_api.models.PerformanceModel;
import com.torsarix.performance.models.ActiveTestResultImpl;
import com.torsarix.performance.models.DeviceInfoModelImpl;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.WifiStateImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

public class SessionReportImplSerializer implements JsonSerializer<SessionReportImpl> {

    @Override
    public JsonElement serialize(SessionReportImpl src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();

        // Gson's addProperty with a null value writes JSON null, so these null checks keep missing
        // strings out of the output entirely.
        if (src.getAppPackage() != null)
            root.addProperty("appPackage", src.getAppPackage());
        if (src.getAppVersion() != null)
            root.addProperty("appVersion", src.getAppVersion());
        if (src.getCapabilities() != null)
            root.addProperty("capabilities", src.getCapabilities());
        if (src.getConfigVersion() != null)
            root.addProperty("configVersion", src.getConfigVersion());
        if (src.getLibraryVersion() != null)
            root.addProperty("libraryVersion", src.getLibraryVersion());
        // Both timestamps and the version are written unconditionally, so a zero value still
        // appears as 0.
        root.addProperty("startTimestamp", src.getStartTimestamp());
        root.addProperty("endTimestamp", src.getEndTimestamp());
        root.addProperty("version", src.getVersion());
        // The literal "unknown" counts as absent, and the equals check is case-sensitive, so
        // "Unknown" would still be written.
        if (src.getSsid() != null && !src.getSsid().equals("unknown"))
            root.addProperty("ssid", src.getSsid());
        if (src.getBssid() != null && !src.getBssid().equals("unknown"))
            root.addProperty("bssid", src.getBssid());
        // Channel width and frequency must be strictly positive, while the byte totals below use
        // >= 0: totalBytesDL of 0 is written as 0, but -1 is left out.
        if (src.getChannelWidth() > 0)
            root.addProperty("channelWidth", src.getChannelWidth());
        if (src.getFrequency() > 0)
            root.addProperty("frequency", src.getFrequency());
        if (src.getTotalBytesDL() >= 0)
            root.addProperty("totalBytesDL", src.getTotalBytesDL());
        if (src.getTotalBytesUL() >= 0)
            root.addProperty("totalBytesUL", src.getTotalBytesUL());

        JsonObject deviceInfo = new JsonObject();
        DeviceInfoModelImpl deviceInfoModel = src.getDeviceInfo();
        if (deviceInfoModel != null) {
            // These fields have no null checks, so a null getter result is written as JSON null
            // rather than being omitted.
            deviceInfo.addProperty("manufacturer", deviceInfoModel.getManufacturer());
            deviceInfo.addProperty("model", deviceInfoModel.getModel());
            deviceInfo.addProperty("osVersion", deviceInfoModel.getOsVersion());
            deviceInfo.addProperty("platform", deviceInfoModel.getPlatform());
            deviceInfo.addProperty("platformVersion", deviceInfoModel.getPlatformVersion());
            deviceInfo.addProperty("userId", deviceInfoModel.getUserId());
            // The deviceInfo key is present only when the report has a device model.
            root.add("deviceInfo", deviceInfo);
        }

        JsonObject performance = new JsonObject();
        PerformanceModel performanceModel = src.getPerformance();
        if (performanceModel != null) {
            // Each metric is kept only when it is >= 0. The performance object is attached even if
            // every metric was dropped, which yields "performance":{}.
            if (performanceModel.getMaxThroughputDL() >= 0)
                performance.addProperty("maxThroughputDL", performanceModel.getMaxThroughputDL());
            if (performanceModel.getMaxThroughputUL() >= 0)
                performance.addProperty("maxThroughputUL", performanceModel.getMaxThroughputUL());
            if (performanceModel.getMaxLinkSpeed() >= 0)
                performance.addProperty("maxLinkSpeed", performanceModel.getMaxLinkSpeed());
            if (performanceModel.getMeanLinkSpeed() >= 0)
                performance.addProperty("meanLinkSpeed", performanceModel.getMeanLinkSpeed());
            if (performanceModel.getMinLinkSpeed() >= 0)
                performance.addProperty("minLinkSpeed", performanceModel.getMinLinkSpeed());
            if (performanceModel.getMeasurements() >= 0)
                performance.addProperty("measurements", performanceModel.getMeasurements());
            root.add("performance", performance);
        }
        JsonObject activeTestResult = new JsonObject();
        // The cast requires the report's result to be an ActiveTestResultImpl; any other
        // implementation throws ClassCastException here.
        ActiveTestResultImpl activeTestResultImpl = (ActiveTestResultImpl) src.getActiveTestResult();
        if (activeTestResultImpl != null) {
            if (activeTestResultImpl.getDnsTime() >= 0)
                activeTestResult.addProperty("dnsTime", activeTestResultImpl.getDnsTime());
            if (activeTestResultImpl.getHttpTime() >= 0)
                activeTestResult.addProperty("httpTime", activeTestResultImpl.getHttpTime());
            if (activeTestResultImpl.getResponseCode() >= 0)
                activeTestResult.addProperty("responseCode", activeTestResultImpl.getResponseCode());
            // The public IP is dereferenced without a null check, so it must be non-null whenever
            // a result exists; an empty string is omitted.
            if (!activeTestResultImpl.getPublicIpAddress().isEmpty())
                activeTestResult.addProperty("publicIpAddress", activeTestResultImpl.getPublicIpAddress());
            // The timestamp and url are always written, unlike the filtered codes above.
            activeTestResult.addProperty("timestamp", activeTestResultImpl.getTimestamp());
            activeTestResult.addProperty("url", activeTestResultImpl.getUrl());
            root.add("activeTestResult", activeTestResult);
        }

        List<WifiStateImpl> wifiStates = src.getWifiStates();
        // A null or empty list leaves out the wifiStates key altogether instead of writing an
        // empty array.
        if (wifiStates != null && !wifiStates.isEmpty()) {
            JsonArray wifiStateArray = new JsonArray();
            for (WifiStateImpl wifiStateModel : wifiStates) {
                JsonObject wifiStateObject = new JsonObject();
                // Each entry applies the same "unknown" filter as the top-level ssid and bssid.
                if (wifiStateModel.getSsid() != null && !wifiStateModel.getSsid().equals("unknown"))
                    wifiStateObject.addProperty("ssid", wifiStateModel.getSsid());
                if (wifiStateModel.getBssid() != null && !wifiStateModel.getBssid().equals("unknown"))
                    wifiStateObject.addProperty("bssid", wifiStateModel.getBssid());
                wifiStateObject.addProperty("timestamp", wifiStateModel.getTimestamp());
                wifiStateObject.addProperty("state", wifiStateModel.getState());
                wifiStateArray.add(wifiStateObject);
            }
            root.add("wifiStates", wifiStateArray);
        }
        return root;
    }
}
