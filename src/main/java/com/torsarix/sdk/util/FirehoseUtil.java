/*
 * Gathers the device, app, SIM carrier and session metadata that accompany outgoing events,
 * reading it from the Context given at construction. Package details come from loadPackageInfo,
 * and each getter substitutes a fixed fallback when that lookup fails. Each instance draws one
 * random tracked-user percentage and lazily creates one session id, both kept for the instance's
 * lifetime.
 */
package com.torsarix.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.torsarix.connectivity.android.util.log.FonLog;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class FirehoseUtil {

    private static final int minTrackedUserPercentage = 0;
    private static final int maxTrackedUserPercentage = 100;
    private static final String platform = "Android";

    private Random random = new Random();

    private Context context;
    private String sessionId;
    private int trackedUserPercentage;

    private static final String logTag = "FIREHOSE_UTILS";
    private static final Class logClass = FirehoseUtil.class;


    public FirehoseUtil(Context context) {
        this.context = context;
        // Empty marks that no session exists yet; getSessionId replaces it on first call.
        this.sessionId = "";
        // nextInt(101) yields 0 to 100 inclusive and the minimum of 0 is added, so the value spans
        // both bounds and stays fixed for this instance.
        trackedUserPercentage = random.nextInt(maxTrackedUserPercentage + 1) + minTrackedUserPercentage;
    }

    public int getTrackedUserPercentageLocal(){
        return trackedUserPercentage;
    }

    @SuppressLint("HardwareIds")
    public String getUserId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getApplicationName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getApplicationVersionName() {
        PackageInfo packageInfo = loadPackageInfo();
        return packageInfo == null ? "noVersion" : packageInfo.versionName;
    }

    public int getApplicationVersionCode() {
        PackageInfo packageInfo = loadPackageInfo();
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    public String getApplicationPackageName() {
        PackageInfo packageInfo = loadPackageInfo();
        return packageInfo == null ? "noPackageName" : packageInfo.packageName;
    }

    @Nullable
    private PackageInfo loadPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

        } catch (Exception e) {
            FonLog.printError(logClass, logTag, e.toString(), e);
        }
        return packageInfo;
    }

    /**
     * The first call creates a random UUID and stores it; later calls on the same instance return
     * that same id.
     */
    public String getSessionId() {
        if (!sessionId.isEmpty()) {
            return sessionId;

        } else {
            sessionId = UUID.randomUUID().toString();
            return sessionId;
        }
    }

    public Long getEventTimeStamp() {
        return System.currentTimeMillis();
    }

    public String getSdkPlatform() {
        return platform;
    }

    public String getSdkName() {
        return "com.torsarix.sdk";
    }

    public String getSdkVersion() {
        return "4.1.4";
    }

    /**
     * Prefers the SIM operator name, then the numeric operator code, then the literal
     * "noOperatorName"; null and empty both count as missing.
     */
    public String getDeviceCarrier() {
        String operatorName = getSimOperatorName();
        String operatorCode = getSimOperatorCode();

        if (operatorName != null && !operatorName.isEmpty()) {
            return operatorName;

        } else if (operatorCode != null && !operatorCode.isEmpty()) {
            return operatorCode;
        }
        return "noOperatorName";
    }

    public String getSimOperatorName() {
        return getTelephonyManager().getSimOperatorName();
    }

    private String getSimOperatorCode() {
        return getTelephonyManager().getSimOperator();
    }

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Same constant as getSdkPlatform, so both report "Android".
     */
    public String getDevicePlatformName() {
        return platform;
    }

    public String getDevicePlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceLocaleCountry() {
        // Only the country part of the default locale, which is empty when the locale has no
        // region.
        return Locale.getDefault().getCountry();
    }


}
