/*
 * Recurring job, scheduled by QoeBasicApiImpl.start every 1800 seconds, that feeds the latest
 * Wi-Fi scan results into QoeBasicApiImpl to rebuild its stored advice. It then broadcasts
 * fon.sdk.QOE_ADVICE_AVAILABLE tagged with the BASIC QoE type. The work only runs when location
 * permission is granted or the SDK context is unavailable for checking.
 */
package com.torsarix.sdk.job;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.apkb.qoe_api.api.QoeApi;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.api.FonSdkApiImpl;
import com.torsarix.sdk.listener.qoe.QoeBasicApiImpl;
import com.torsarix.sdk.manager.BroadcastManager;
import com.torsarix.sdk.manager.PermissionChecker;
import com.torsarix.sdk.model.TypeQoe;

import java.util.List;

/**
 * Wifi scan job service class that reads the wifi scan results
 * and sends a broadcast about the available QoE advice
 */

public class WifiScanJobService extends JobService {
    private static final String LOG_TAG = "WIFI-SCAN-JOB";
    private static final Class LOG_CLASS = WifiScanJobService.class;

    @Override
    public boolean onStartJob(JobParameters job) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Processing wifi scan job service");
        // Becomes true only when the SDK context exists and location permission is denied; then
        // the whole scan step is skipped.
        boolean needsWifiStart = false;
        // If the SDK instance or its context is null, no permission check happens and scanning
        // still proceeds.
        if(FonSdkApiImpl.getInstance() != null && FonSdkApiImpl.getInstance().getApplicationContext() != null) {
            Context context = FonSdkApiImpl.getInstance().getApplicationContext();
            if (!PermissionChecker.isLocationPermissionGranted(context)) {
                needsWifiStart = true;
            }
        }
        if(!needsWifiStart) {
            // Uses the service's own application context, not the SDK's.
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // Returns the results of the most recent system scan; no new scan is started here.
                List<ScanResult> scanResults = wifiManager.getScanResults();
                FonSdkApiImpl fonSdkApiImpl = FonSdkApiImpl.getInstance();
                if(fonSdkApiImpl != null) {
                    QoeApi qoeApi = fonSdkApiImpl.getQoeApi();
                    if(qoeApi != null) {
                        try {
                            QoeBasicApiImpl qoeBasicApi = (QoeBasicApiImpl) qoeApi;
                            // Must precede the broadcast so receivers calling getQoeAdvise see the
                            // advice built from these results.
                            qoeBasicApi.setQoeAdvice(scanResults);
                            //Send broadcast
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_QOE_BROADCAST_TYPE", TypeQoe.BASIC.getValue());
                            BroadcastManager broadcastManager = new BroadcastManager(getApplicationContext());
                            // Only reached if setQoeAdvice did not throw; any failure in building
                            // or sending is logged and the job still ends.
                            broadcastManager.sendBroadcastQoeAdvice("fon.sdk.QOE_ADVICE_AVAILABLE", bundle);
                        } catch (Exception e) {
                            FonLog.printError(LOG_CLASS, LOG_TAG, e.toString(), e);
                        }
                    }
                }
            }
        }
        // No work is left running, so false marks the job finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Stopping wifi scan job service");
        // True asks for the job to be rescheduled after an early stop.
        return true;
    }

}
