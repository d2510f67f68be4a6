/*
 * Reads the current Wi-Fi connection from WifiManager, cached scan results and TrafficStats, and
 * assembles a SessionReportImpl describing the connection at session start. getBssid,
 * getFrequency, getLinkSpeed and retrieveBasicSessionReport first call isConnectedToWifi and throw
 * WifiNotConnectedException when it fails. getSsid returns null instead, and getBssidNotCompleted
 * skips the check. Scan-result lookups match on BSSID, need a location permission via
 * PermissionUtil, and fall back to "unknown" or -1. The report builder reads the configuration
 * model that ConfigService stores in DataBaseHelper.
 */
package com.torsarix.performance.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.models.AwsConfigModel;
import com.torsarix.performance.models.DeviceInfoModelImpl;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.receivers.ActiveTestAlarmReceiver;

import java.util.ArrayList;
import java.util.List;

public class WifiTools {

    /**
     * Strips every double quote, so a quoted SSID from WifiInfo such as "\"HomeNet\"" becomes
     * HomeNet; null stays null.
     */
    private static String cleanSSID(String SSID) {
        String res = null;
        if (SSID != null) {
            res = SSID.replace("\"", "");
        }
        return res;
    }

    /**
     * Connected means Wi-Fi is enabled and the connection info carries a network id other than -1,
     * the value WifiManager reports when no network is associated.
     */
    public static boolean isConnectedToWifi(Context context) {
        boolean isConnectedToWifi = false;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getNetworkId() != -1) {
                isConnectedToWifi = true;
            }
        }

        return isConnectedToWifi;
    }

    /**
     * Rejects a null report and a BSSID that is null, empty or the all-zero address. The checks
     * run left to right, so getBssid is dereferenced only after the null checks pass.
     */
    public static boolean isValidSessionReport(SessionReportImpl sessionReport) {
        return sessionReport != null && sessionReport.getBssid() != null && !sessionReport.getBssid().isEmpty() && !(sessionReport.getBssid().equals("00:00:00:00:00:00"));
    }

    /**
     * Throws when not connected or when the manager or connection info is missing. The returned
     * BSSID itself is not checked and can be null.
     */
    public static String getBssid(Context context) throws WifiNotConnectedException {
        if (WifiTools.isConnectedToWifi(context)) {
            String bssid = null;

            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    bssid = wifiInfo.getBSSID();
                    return bssid;
                }
            }

        }
        throw new WifiNotConnectedException();
    }

    /**
     * Unlike getBssid, reports a missing connection by returning null rather than throwing.
     */
    public static String getSsid(Context context) {
        if (WifiTools.isConnectedToWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    String SSID = wifiInfo.getSSID();
                    if (SSID != null) {
                        return cleanSSID(SSID);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the BSSID without the connection check and returns whatever the connection info holds.
     * The empty string comes back only when the manager or info is missing.
     */
    public static String getBssidNotCompleted(Context context) {
        String bssid = "";

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                bssid = wifiInfo.getBSSID();
            }
        }
        return bssid;
    }

    /**
     * bssid must not be null, since equals is called on it.
     */
    public static boolean isValidBssid(String bssid) {
        return !bssid.equals("00:00:00:00:00:00") &&!bssid.equals("");
    }

    /**
     * Looks up the security capabilities of the given BSSID in the last scan results. It returns
     * "unknown" without a location permission, without a manager, or when no entry matches.
     */
    private static String getCapabilities(Context context, String bssid) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifi != null && PermissionUtil.someLocationGranted(context)) {
            List<ScanResult> networkList = wifi.getScanResults();
            if (networkList != null) {
                for (ScanResult network : networkList) {
                    if (network.BSSID.equals(bssid)) {
                        return network.capabilities;
                    }
                }
            }
        }

        return "unknown";
    }

    /**
     * Same scan-result lookup for the channel width, which ScanResult exposes only from API 23
     * (M). Below that, or with no match or no permission, it returns -1.
     */
    private static int getChannelWidth(Context context, String bssid) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifi != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtil.someLocationGranted(context)) {
            List<ScanResult> networkList = wifi.getScanResults();
            if (networkList != null) {
                for (ScanResult network : networkList) {
                    if (network.BSSID.equals(bssid)) {
                        return network.channelWidth;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * From API 21 the frequency comes from the connection info and bssid is ignored. Older devices
     * look it up in the scan results by bssid and return -1 when nothing matches or no location
     * permission is granted.
     */
    public static int getFrequency(Context context, String bssid) throws WifiNotConnectedException {
        if (WifiTools.isConnectedToWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    return wifiInfo.getFrequency();
                } else {
                    if (PermissionUtil.someLocationGranted(context)) {
                        List<ScanResult> networkList = wifiManager.getScanResults();
                        if (networkList != null) {
                            for (ScanResult network : networkList) {
                                if (network.BSSID.equals(bssid)) {
                                    return network.frequency;
                                }
                            }
                        }
                    }
                    return -1;
                }
            }
        }
        throw new WifiNotConnectedException();
    }

    /**
     * Link speed in Mbps as WifiInfo reports it.
     */
    public static int getLinkSpeed(Context context) throws WifiNotConnectedException {
        if (WifiTools.isConnectedToWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    return wifiInfo.getLinkSpeed();
                }
            }
        }
        throw new WifiNotConnectedException();
    }

    /**
     * Wi-Fi traffic is approximated as all bytes received since boot minus mobile bytes; e.g. a
     * total of 5000 and mobile 1200 give 3800.
     */
    public static long getWifiRxBytes() {
        long mobileRxBytes = TrafficStats.getMobileRxBytes();
        long totalRxBytes = TrafficStats.getTotalRxBytes();

        return (totalRxBytes - mobileRxBytes);
    }

    /**
     * Same subtraction for transmitted bytes.
     */
    public static long getWifiTxBytes() {
        long mobileTxBytes = TrafficStats.getMobileTxBytes();
        long totalTxBytes = TrafficStats.getTotalTxBytes();

        return (totalTxBytes - mobileTxBytes);
    }

    /**
     * Reads the stored configuration model, the one ConfigService.getConfiguration inserts, and
     * dereferences its version. It throws WifiNotConnectedException when not connected or when the
     * manager or connection info is missing, and getFrequency can throw it as well.
     */
    public static SessionReportImpl retrieveBasicSessionReport(Context context) throws WifiNotConnectedException {
        if (WifiTools.isConnectedToWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                String bssid;
                String ssid;
                String versionConfig;
                String libraryVersion;
                String appPackage;
                String appVersion;
                long startTimestamp;
                int frequency;
                String capabilities;
                int channelWidth;
                AwsConfigModel awsConfigModel = DataBaseHelper.getAwsConfigModel();
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    bssid = wifiInfo.getBSSID();
                    ssid = WifiTools.cleanSSID(wifiInfo.getSSID());

                    versionConfig = Integer.toString(awsConfigModel.version);
                    libraryVersion = "4.0.4";
                    appPackage = GeneralTools.getApplicationPackageName(context);
                    appVersion = GeneralTools.getApplicationVersionName(context);
                    startTimestamp = System.currentTimeMillis();
                    // Frequency, capabilities and channel width are all looked up by the BSSID of
                    // this same connection info.
                    frequency =  WifiTools.getFrequency(context, wifiInfo.getBSSID());
                    capabilities = WifiTools.getCapabilities(context, wifiInfo.getBSSID());
                    DeviceInfoModelImpl deviceInfoModel = new DeviceInfoModelImpl(GeneralTools.getDeviceId(context),
                            Build.MANUFACTURER, Build.MODEL, String.valueOf(Build.VERSION.SDK_INT),
                            GeneralTools.getDevicePlatformName(), GeneralTools.getDevicePlatformVersion());
                    channelWidth = WifiTools.getChannelWidth(context, wifiInfo.getBSSID());

                    SessionReportImpl sessionReport = new SessionReportImpl(bssid, ssid);
                    sessionReport.setConfigVersion(versionConfig);
                    sessionReport.setLibraryVersion(libraryVersion);
                    sessionReport.setAppPackage(appPackage);
                    sessionReport.setAppVersion(appVersion);
                    sessionReport.setStartTimestamp(startTimestamp);
                    sessionReport.setFrequency(frequency);
                    sessionReport.setCapabilities(capabilities);
                    sessionReport.setDeviceInfo(deviceInfoModel);
                    sessionReport.setChannelWidth(channelWidth);
                    // Snapshot of the total and mobile byte counters at the moment the session
                    // starts.
                    sessionReport.setStartTotalBytesRx(TrafficStats.getTotalRxBytes());
                    sessionReport.setStartTotalBytesTx(TrafficStats.getTotalTxBytes());
                    sessionReport.setStartMobileBytesRx(TrafficStats.getMobileRxBytes());
                    sessionReport.setStartMobileBytesTx(TrafficStats.getMobileTxBytes());

                    // Each successfully built report also calls ActiveTestAlarmReceiver.start, so
                    // building one has this side effect.
                    ActiveTestAlarmReceiver.start(context);

                    return sessionReport;
                }
            }
        }
        throw new WifiNotConnectedException();
    }

    /**
     * Checks the connection itself, then delegates to the one-argument builder, which checks again
     * and can still throw, and finally attaches states to the result.
     */
    public static SessionReportImpl retrieveBasicSessionReport(Context context, ArrayList<WifiStateImpl> states) throws WifiNotConnectedException {
        if (!WifiTools.isConnectedToWifi(context)) {
            throw new WifiNotConnectedException();
        }
        SessionReportImpl report = retrieveBasicSessionReport(context);
        report.setWifiStates(states);

        return report;
    }

    /**
     * Returns false below API 21. On API 23 (M) a device returns true unless its release is "6.0",
     * or "6.0.1" with a model containing "HUAWEI" or "KIW-"; those devices get the result of
     * Settings.System.canWrite. Because && binds tighter than ||, API 23 with release "6.0.1" and
     * model "Pixel" gives true, release "6.0" gives canWrite's result, API 24 gives true, and API
     * 19 gives false.
     */
    public static boolean canThisDeviceCallToRequestNetwork(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                ((Build.VERSION.SDK_INT != Build.VERSION_CODES.M) ||
                        (!Build.VERSION.RELEASE.equals("6.0") && (!Build.VERSION.RELEASE.equals("6.0.1") ||
                                !Build.MODEL.contains("HUAWEI") && !Build.MODEL.contains("KIW-"))) || Settings.System.canWrite(context));
    }

    /**
     * For example, 200 and 304 return false, while 204 and 404 return true.
     */
    public static boolean isCacheableResponseCode(int responseCode) {
        // 204 (no content) or any error response code
        return responseCode == 204 || responseCode >= 400;
    }
}
