/*
 * Runs when a blacklist expiry job fires. It reads the network JSON from the job extras and
 * deletes the entry with that SSID and BSSID from BlacklistRepository.
 */
package com.torsarix.qoe.blacklist.job;

import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.qoe.blacklist.BlacklistRepository;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.google.gson.Gson;

/**
 * Removes an expired network from the QoE blacklist.
 */
public class BlacklistJobService extends JobService {

    private static final String TAG = "QOE_BLACKLIST_JOB";

    @Override
    public boolean onStartJob(JobParameters job) {
        // The tag leaves the manager's pending set first, so stopJobs no longer tries to cancel a
        // job that has already started.
        BlacklistJobServiceManager.getInstance().jobFinished(job.getTag());
        Bundle extras = job.getExtras();
        try {
            // Missing extras or a missing extra give null, and malformed JSON throws into the
            // catch below; either way nothing is deleted.
            BlacklistedNetwork network = extras != null
                    ? new Gson().fromJson(extras.getString(BlacklistJobServiceManager.BLACKLIST_EXTRA), BlacklistedNetwork.class)
                    : null;
            if (network != null) {
                boolean deleted = BlacklistRepository.getInstance(getApplicationContext()).deleteNetwork(network.getSsid(), network.getBssid());
                FonLog.d(TAG, "Blacklisted network " + network.getSsid() + " " + network.getBssid() + " deleted: " + deleted);
            }
        } catch (Exception e) {
            FonLog.e(TAG, "onStartJob", e);
        }
        // All work is done synchronously here, so false tells the dispatcher the job is complete.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
