/*
 * Job that reads one JSON-encoded BlacklistedNetwork from its "blacklist_extra" extra and removes
 * that entry from the basic QoE blacklist. QoeBasicApiImpl hands such JSON to
 * JobServiceManager.startDeleteBlacklistJob when networks are blacklisted. The removal goes
 * through the SDK singleton's QoE API, which must be the basic implementation. Each missing step
 * (extras, parsed entry, SDK, QoE API) is logged and ends the job with no work done.
 */
package com.torsarix.sdk.job;

import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.apkb.qoe_api.api.QoeApi;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.api.FonSdkApiImpl;
import com.torsarix.sdk.listener.qoe.QoeBasicApiImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Delete Blacklisted Job Service class
 */

public class DeleteBlacklistedJobService extends JobService {
    private static final String LOG_TAG = "DELETE-BLACKLISTED-JOB";
    private static final Class LOG_CLASS = DeleteBlacklistedJobService.class;

    @Override
    public boolean onStartJob(JobParameters job) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Processing DeleteBlacklistedJobService");
        Bundle extras = job.getExtras();
        if (extras != null) {
            Type blacklistedType = new TypeToken<BlacklistedNetwork>() {
            }.getType();
            // Gson returns null for a null string, so a missing extra reaches the null-entry
            // branch; malformed JSON throws here, outside the try block.
            BlacklistedNetwork blacklistedNetwork = new Gson().fromJson(extras.getString("blacklist_extra"), blacklistedType);
            if (blacklistedNetwork != null) {
                FonSdkApiImpl fonSdkApiImpl = FonSdkApiImpl.getInstance();
                if (fonSdkApiImpl != null) {
                    QoeApi qoeApi = fonSdkApiImpl.getQoeApi();
                    if (qoeApi != null) {
                        try {
                            // A QoeApi that is not QoeBasicApiImpl throws ClassCastException,
                            // which the catch below logs.
                            QoeBasicApiImpl qoeBasicApi = (QoeBasicApiImpl) qoeApi;
                            String ssid = blacklistedNetwork.getSsid(), bssid = blacklistedNetwork.getBssid();
                            // The entry is matched by both ssid and bssid in shared preferences;
                            // false means nothing was removed.
                            if (qoeBasicApi.deleteBlacklistedNetwork(ssid, bssid)) {
                                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Deleted Blacklisted Network: " + ssid + " *** " + bssid);
                            } else {
                                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Network can not be deleted!");
                            }
                        } catch (Exception e) {
                            FonLog.printError(LOG_CLASS, LOG_TAG, "Delete Blacklisted Job Exception", e);
                        }
                    } else {
                        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Null Qoe Api");
                    }
                } else {
                    FonLog.printDebug(LOG_CLASS, LOG_TAG, "Null Fon Sdk Api");
                }
            } else {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Null blacklist extra");
            }
        } else {
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "No extras found");
        }
        // All work finishes synchronously, so the job is reported as done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Stopping DeleteBlacklistedJobService");
        // True requests rescheduling if the dispatcher stops the job before it ends.
        return true;
    }
}
