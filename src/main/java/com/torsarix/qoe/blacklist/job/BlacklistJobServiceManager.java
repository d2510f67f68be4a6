/*
 * Schedules one one-off job per blacklisted network, which runs BlacklistJobService after
 * BLACKLIST_SECONDS with the network's JSON in its extras. The dispatcher is created lazily on the
 * first schedule. The tags of pending jobs are kept in memory so that stopJobs can cancel them,
 * and BlacklistJobService removes its own tag when it starts.
 */
package com.torsarix.qoe.blacklist.job;

import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.torsarix.qoe.enhanced.util.FonLog;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Blacklisting expires: each blacklisted network gets a one-off job that removes it again after
 * BLACKLIST_SECONDS.
 */
public class BlacklistJobServiceManager {

    public static final String BLACKLIST_EXTRA = "blacklist_extra";

    private static final String TAG = "QOE_BLACKLIST_JOB";
    /**
     * One hour: 60 * 60 = 3600 seconds.
     */
    private static final int BLACKLIST_SECONDS = 60 * 60;

    private static BlacklistJobServiceManager instance;

    private FirebaseJobDispatcher dispatcher;
    private final Set<String> jobTags = new HashSet<>();

    private BlacklistJobServiceManager() {
    }

    public static synchronized BlacklistJobServiceManager getInstance() {
        if (instance == null) {
            instance = new BlacklistJobServiceManager();
        }
        return instance;
    }

    /**
     * @param json the BlacklistedNetwork to remove, as JSON
     */
    public synchronized void startDeleteBlacklistJob(Context context, String json) {
        if (dispatcher == null) {
            dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context.getApplicationContext()));
        }
        // Each job gets a random tag, so setReplaceCurrent never replaces another network's job
        // and every expiry runs on its own.
        String jobTag = "qoe-blacklist-" + UUID.randomUUID().toString();
        Bundle extras = new Bundle();
        extras.putString(BLACKLIST_EXTRA, json);
        Job job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(BLACKLIST_SECONDS, BLACKLIST_SECONDS))
                .setRecurring(false)
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setReplaceCurrent(true)
                .setService(BlacklistJobService.class)
                .setTag(jobTag)
                .setExtras(extras)
                .build();
        dispatcher.schedule(job);
        // Only tags recorded in this process can be cancelled by stopJobs.
        jobTags.add(jobTag);
        FonLog.d(TAG, "Delete blacklist job scheduled: " + json);
    }

    synchronized void jobFinished(String jobTag) {
        jobTags.remove(jobTag);
    }

    public synchronized void stopJobs() {
        if (dispatcher != null) {
            for (String jobTag : jobTags) {
                dispatcher.cancel(jobTag);
            }
        }
        // The set is cleared even when no dispatcher exists, in which case nothing was scheduled.
        jobTags.clear();
    }
}
