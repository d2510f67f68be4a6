/*
 * Persists a report of one session: network identity, version strings, timestamps, traffic
 * counters, and links to device info, performance and an active test result, plus Wi-Fi states
 * kept in their own table. save writes the linked models first, then the report, then each state
 * tagged with the report's _id. delete runs in the reverse order. Wi-Fi states are loaded lazily:
 * a list that is still null is filled from the database on first access when the report has an id.
 * updatePerformanceModel merges repeated measurements into one performance record.
 */
package com.torsarix.performance.models;

import android.support.annotation.Keep;

import com.torsarix.apkb.performance_api.models.ActiveTestResult;
import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.performance.gson.ExcludeGson;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Report of one Wi-Fi session (from connection to disconnection or roaming). Saving it saves its
 * device info, performance, active test result and Wi-Fi states with it; deleting it deletes them.
 */
@Keep
public class SessionReportImpl extends BaseModel implements Serializable, SessionReport {

    /**
     * Version of the report format.
     */
    private static final int SESSION_REPORT_VERSION = 2;

    /**
     * Row id, 0 until saved. getWifiStates queries only when it is above 0, and save copies it
     * into each state.
     */
    @ExcludeGson
    long _id;

    String bssid;

    String ssid;

    String configVersion;

    String libraryVersion;

    String appPackage;

    String appVersion;

    long startTimestamp;

    long endTimestamp;

    /**
     * No setter exists; only the two-argument constructor assigns it, from SESSION_REPORT_VERSION.
     */
    int version;

    int frequency;

    String capabilities;

    int channelWidth;

    long startTotalBytesRx;

    long startTotalBytesTx;

    long startMobileBytesRx;

    long startMobileBytesTx;

    long totalBytesDL;

    long totalBytesUL;

    /**
     * Like performance and activeTestResult, this is saved before the report row and deleted after
     * it, and skipped when null.
     */
    DeviceInfoModelImpl deviceInfo;

    PerformanceModelImpl performance;

    ActiveTestResultImpl activeTestResult;

    /**
     * Null until read from the database (see getWifiStates).
     */
    ArrayList<WifiStateImpl> wifiStates;

    public SessionReportImpl() {
        super();
    }

    /**
     * The list starts empty rather than null, so getWifiStates never queries the database for a
     * new report.
     */
    public SessionReportImpl(String bssid, String ssid) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.version = SESSION_REPORT_VERSION;
        this.wifiStates = new ArrayList<>();
    }

    @Override
    public void save() {
        // The linked models are saved first, so any id assigned to them on insert exists when the
        // report row is written.
        if (deviceInfo != null) {
            deviceInfo.save();
        }
        if (performance != null) {
            performance.save();
        }
        if (activeTestResult != null) {
            activeTestResult.save();
        }
        // For a new report this assigns _id, which the loop below needs before it tags the states.
        super.save();
        for (WifiStateImpl wifiState : getWifiStates()) {
            // Each state is tagged with the report's id before saving, so the lazy query in
            // getWifiStates finds it later.
            wifiState.sessionReportId = _id;
            wifiState.save();
        }
    }

    @Override
    public void delete() {
        // getWifiStates loads the stored states if they have not been read yet, so states that
        // were never accessed are still deleted. The states go before the report row.
        for (WifiStateImpl wifiState : getWifiStates()) {
            wifiState.delete();
        }
        super.delete();
        // The linked models are deleted after the report row, reversing the save order.
        if (deviceInfo != null) {
            deviceInfo.delete();
        }
        if (performance != null) {
            performance.delete();
        }
        if (activeTestResult != null) {
            activeTestResult.delete();
        }
    }

    @Override
    public String getBssid() {
        return bssid;
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public String getLibraryVersion() {
        return libraryVersion;
    }

    public void setLibraryVersion(String libraryVersion) {
        this.libraryVersion = libraryVersion;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getVersion() {
        return version;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getChannelWidth() {
        return channelWidth;
    }

    public void setChannelWidth(int channelWidth) {
        this.channelWidth = channelWidth;
    }

    public long getStartTotalBytesRx() {
        return startTotalBytesRx;
    }

    public void setStartTotalBytesRx(long startTotalBytesRx) {
        this.startTotalBytesRx = startTotalBytesRx;
    }

    public long getStartTotalBytesTx() {
        return startTotalBytesTx;
    }

    public void setStartTotalBytesTx(long startTotalBytesTx) {
        this.startTotalBytesTx = startTotalBytesTx;
    }

    public long getStartMobileBytesRx() {
        return startMobileBytesRx;
    }

    public void setStartMobileBytesRx(long startMobileBytesRx) {
        this.startMobileBytesRx = startMobileBytesRx;
    }

    public long getStartMobileBytesTx() {
        return startMobileBytesTx;
    }

    public void setStartMobileBytesTx(long startMobileBytesTx) {
        this.startMobileBytesTx = startMobileBytesTx;
    }

    public long getTotalBytesDL() {
        return totalBytesDL;
    }

    public void setTotalBytesDL(long totalBytesDL) {
        this.totalBytesDL = totalBytesDL;
    }

    public long getTotalBytesUL() {
        return totalBytesUL;
    }

    public void setTotalBytesUL(long totalBytesUL) {
        this.totalBytesUL = totalBytesUL;
    }

    public DeviceInfoModelImpl getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoModelImpl deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public PerformanceModelImpl getPerformance() {
        return performance;
    }

    public void setPerformance(PerformanceModelImpl performance) {
        this.performance = performance;
    }

    /**
     * Adds the measurements to the report's performance, or sets it when there is none.
     */
    public void updatePerformanceModel(PerformanceModelImpl performanceModel) {
        // The first model is adopted as the same object, not a copy. Later ones are merged into it
        // through update and are not themselves changed. Two calls with single measurements leave
        // one performance with a count of 2.
        if (performance == null) {
            performance = performanceModel;
        } else {
            performance.update(performanceModel);
        }
    }

    @Override
    public ActiveTestResult getActiveTestResult() {
        return activeTestResult;
    }

    public void setActiveTestResult(ActiveTestResultImpl activeTestResult) {
        this.activeTestResult = activeTestResult;
    }

    /**
     * A report read from the database reads its states on the first call.
     */
    public ArrayList<WifiStateImpl> getWifiStates() {
        // Null means not yet loaded. The list is filled once, by the states whose sessionReportId
        // equals _id. A report without an id gets an empty list, and later database changes are
        // not picked up.
        if (wifiStates == null) {
            wifiStates = new ArrayList<>();
            if (_id > 0) {
                wifiStates.addAll(new Select().from(WifiStateImpl.class)
                        .where(WifiStateImpl_Table.sessionReportId.eq(_id)).queryList());
            }
        }
        return wifiStates;
    }

    public void setWifiStates(ArrayList<WifiStateImpl> wifiStates) {
        // Copies the given list, so later changes to the caller's list do not reach the report. A
        // null argument throws NullPointerException.
        this.wifiStates = new ArrayList<>(wifiStates);
    }

    public void addWifiState(WifiStateImpl wifiState) {
        // Going through getWifiStates loads a stored report's existing states first, so the new
        // state is appended to them instead of replacing them.
        getWifiStates().add(wifiState);
    }
}
