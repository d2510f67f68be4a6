/*
 * Fired by the daily cache job. It loads the stored cache map and passes it to
 * ApkbRepository.deleteOldHotspotsAndCheckCacheSize.
 */
package com.torsarix.qoe.enhanced.apkb.job.cache;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.qoe.enhanced.apkb.ApkbRepository;
import com.torsarix.qoe.enhanced.apkb.datasource.CachePreferencesDataSource;
import com.torsarix.qoe.enhanced.util.FonLog;

/**
 * Drops old and rarely matched access points from the knowledge base cache.
 */
public class CacheJobService extends JobService {

    private static final String TAG = "APKB_CACHE_JOB";

    @Override
    public boolean onStartJob(JobParameters job) {
        FonLog.d(TAG, "onStartJob");
        ApkbRepository.getInstance(getApplicationContext()).deleteOldHotspotsAndCheckCacheSize(
                new CachePreferencesDataSource(getApplicationContext()).loadAccessPoints());
        // The work runs synchronously, so false marks the job finished. The false from onStopJob
        // asks for no reschedule.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
