/*
 * Job that keeps the SDK's analytic connection session going. On each accepted start, it reads the
 * currently connected Wi-Fi network and passes it to continueSession. Starts less than two seconds
 * after the last accepted one are ignored. All work is synchronous, so onStartJob always returns
 * false and never needs jobFinished.
 */
package com.torsarix.sdkconnect.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.connectivity.android.exceptions.WifiNotConnectedException;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.api.WifiTools;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;

public class WifiSessionJobService extends JobService {

    private final static String logTag = "SESSION_JOB";
    private final static Class logClass = WifiSessionJobService.class;
    private static final long minIntervalMillis = 2000;
    /**
     * Public constants giving the scheduling interval in seconds and the tag that identifies this
     * job, for the code that schedules it.
     */
    public static final int JOB_SCHEDULER_INTERVAL_SECONDS = 17;
    public static final String JOB_UNIQUE_TAG = "CURRENT_SESSION_JOB";

    /**
     * Time of the last accepted start for this instance; the initial 0 lets the first start
     * through.
     */
    private long lastStartMillis = 0;

    @Override
    public boolean onStartJob(final JobParameters job) {
        FonLog.printDebug(logClass, logTag, "Processing session job service");
        // Example: with the last accepted start at 5000 ms, a start at 6999 gives 4999, which is
        // not above 5000, so it is ignored; a start at 7001 gives 5001 and runs.
        if ((System.currentTimeMillis() - minIntervalMillis) > lastStartMillis) {
            // Set before the null checks, so a start that finds no SDK instance still opens a new
            // two-second window.
            lastStartMillis = System.currentTimeMillis();
            if (FonSdkConnectApiImpl.getInstance() != null) {
                if (FonSdkConnectApiImpl.getInstance().getAnalyticConnectionSession() != null) {
                    try {
                        // Throws WifiNotConnectedException when no Wi-Fi network is connected, and
                        // continueSession is then skipped for this run.
                        NetworkInfo networkInfo = WifiTools.getCurrentWifiNetworkConnected(getApplication());
                        FonSdkConnectApiImpl.getInstance().getAnalyticConnectionSession().continueSession(networkInfo);
                    } catch (WifiNotConnectedException e) {
                        FonLog.printDebug(logClass, logTag, "Device is not connected to WiFi network");
                    }
                } else
                    FonLog.printDebug(logClass, logTag, "Analytics connection session is NULL");
            } else
                FonLog.printDebug(logClass, logTag, "Fon Sdk Connect instance is NULL");
        } else
            FonLog.printDebug(logClass, logTag, "Ignoring session job service");
        // false: no work is left running, so the dispatcher treats the job as finished.
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters job) {
        // Returning true asks the dispatcher to retry the job if it is stopped.
        FonLog.printDebug(logClass, logTag, "Stopping session job service");
        return true;
    }
}
