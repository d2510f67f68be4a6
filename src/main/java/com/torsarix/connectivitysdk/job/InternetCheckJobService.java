/*
 * Job that waits ten seconds on its own thread, then runs the active internet test for the network
 * named by the job's ssid and bssid extras. On success it schedules the postponed check job for
 * the same network. On failure it adds the network to the blacklist through the singleton's
 * BlacklistManager, if one is registered. Each outcome, including interruption, ends with
 * jobFinished and needsReschedule false.
 */
package com.torsarix.connectivitysdk.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.api.ConnectivityApiImpl;
import com.torsarix.connectivitysdk.callback.WifiConnectivityActiveTestCallback;
import com.torsarix.connectivitysdk.exception.ConnectivityException;
import com.torsarix.connectivitysdk.util.CheckInternetUtil;

public class InternetCheckJobService extends JobService {

    public static final String JOB_UNIQUE_TAG = "INTERNET_CHECK_JOB";

    private final static String LOG_TAG = "INTERNET_JOB";
    private final static Class LOG_CLASS = InternetCheckJobService.class;

    /**
     * Ten seconds, in milliseconds, slept on the worker thread before the active test starts.
     */
    private static final long activeTestDelayMillis = 10000L;

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Processing InternetCheckJobService");

        // Without extras there is no network to test; returning false tells the dispatcher no work
        // is pending.
        if (jobParameters.getExtras() == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "onStartJob error - NULL extras");
            return false;
        }

        // Read up front on the calling thread; Bundle.getString returns null for a missing key, so
        // either value may be null.
        final String ssid = jobParameters.getExtras().getString("ssid_extra");
        final String bssid = jobParameters.getExtras().getString("bssid_extra");

        // The sleep and the test run on a new thread so that onStartJob can return at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FonLog.printDebug(LOG_CLASS, LOG_TAG, "Waiting for active test . . . ");
                    Thread.sleep(activeTestDelayMillis);

                    // If register never ran in this process, the listener passed here is null and
                    // the test never reports, so the job ends here.
                    if (ConnectivityApiImpl.getInstanceConnectivity().getNetworkConnectivitySdkListener() == null) {
                        InternetCheckJobService.this.jobFinished(jobParameters, false);
                    }
                    // The listener is read from the singleton again here, so it reflects the
                    // current registration state.
                    CheckInternetUtil.activeTest(
                            ConnectivityApiImpl.getInstanceConnectivity().getNetworkConnectivitySdkListener(),
                            new WifiConnectivityActiveTestCallback() {
                                @Override
                                public void onSuccess() {
                                    FonLog.printDebug(LOG_CLASS, LOG_TAG,
                                            "Device has WiFi connectivity");

                                    // Start postponed check job for the network with connectivity
                                    ConnectivityApiImpl.getInstanceConnectivity()
                                            .getJobServiceManager(getApplicationContext())
                                            .startPostponedCheckJobService(
                                                    ssid, bssid,
                                                    300,
                                                    300
                                            );
                                    InternetCheckJobService.this.jobFinished(jobParameters, false);
                                }

                                @Override
                                public void onError(ConnectivityException exception) {
                                    FonLog.printDebug(
                                            LOG_CLASS, LOG_TAG, "No WiFi connectivity"
                                    );

                                    // getBlacklistManager() is null before register and after
                                    // unregister, and then a failing network is not blacklisted.
                                    if (ConnectivityApiImpl.getInstanceConnectivity() != null
                                            && ConnectivityApiImpl.getInstanceConnectivity().getBlacklistManager() != null) {
                                        ConnectivityApiImpl.getInstanceConnectivity().getBlacklistManager()
                                                .addToBlacklist(ssid, bssid);
                                    }
                                    InternetCheckJobService.this.jobFinished(jobParameters, false);
                                }
                            });
                } catch (InterruptedException e) {
                    // Restores the interrupt flag after the catch clears it, then still finishes
                    // the job without a reschedule.
                    FonLog.printDebug(LOG_CLASS, LOG_TAG, "Thread has been interrupted", e, true);

                    // Restore interrupted state...
                    Thread.currentThread().interrupt();
                    InternetCheckJobService.this.jobFinished(jobParameters, false);
                }
            }
        }).start();

        // Reports the job as still running. The background thread calls jobFinished once the
        // active test has reported its result.
        return true;
    }

    /**
     * Returning true asks the dispatcher to run the job again later.
     */
    @Override
    public boolean onStopJob(JobParameters job) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Stopping InternetCheckJobService");
        return true;
    }
}
