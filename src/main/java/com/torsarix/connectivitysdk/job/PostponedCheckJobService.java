/*
 * Job that runs the active internet test at once on a new thread. On success it only logs. On
 * failure it adds the network from the ssid and bssid extras to the blacklist through the
 * singleton's BlacklistManager, if one is registered. Both outcomes end with jobFinished and
 * needsReschedule false.
 */
package com.torsarix.connectivitysdk.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.api.ConnectivityApiImpl;
import com.torsarix.connectivitysdk.callback.WifiConnectivityActiveTestCallback;
import com.torsarix.connectivitysdk.exception.ConnectivityException;
import com.torsarix.connectivitysdk.util.CheckInternetUtil;

public class PostponedCheckJobService extends JobService {

    public static final String JOB_UNIQUE_TAG = "CONNECTIVITY_MAINTENANCE";

    private final static String LOG_TAG = "POSTPONED_CHECK_JOB";
    private final static Class LOG_CLASS = PostponedCheckJobService.class;

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Processing PostponedCheckJobService");

        // With no extras there is no network to blacklist, so the job reports no pending work.
        if (jobParameters.getExtras() == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "onStartJob error - NULL extras");
            return false;
        }

        // If register never ran in this process there is no listener to run the test with, and
        // the test would never report, so the job ends here.
        if (ConnectivityApiImpl.getInstanceConnectivity().getNetworkConnectivitySdkListener() == null) {
            return false;
        }

        // The test runs off the thread that called onStartJob, which returns true straight away.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CheckInternetUtil.activeTest(
                        ConnectivityApiImpl.getInstanceConnectivity().getNetworkConnectivitySdkListener(),
                        new WifiConnectivityActiveTestCallback() {
                    @Override
                    public void onSuccess() {
                        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Device has WiFi connectivity");
                        PostponedCheckJobService.this.jobFinished(jobParameters, false);
                    }

                    @Override
                    public void onError(ConnectivityException exception) {
                        FonLog.printDebug(LOG_CLASS, LOG_TAG,
                                "No WiFi connectivity. Network will be blacklisted");

                        // The extras are read only on the failure path, where they are needed to
                        // name the network to blacklist.
                        final String ssid = jobParameters.getExtras().getString(
                                "ssid_extra"
                        );

                        final String bssid = jobParameters.getExtras().getString(
                                "bssid_extra"
                        );

                        // Blacklisting is skipped when the SDK is not registered, since the
                        // manager is then null.
                        if (ConnectivityApiImpl.getInstanceConnectivity() != null
                                && ConnectivityApiImpl.getInstanceConnectivity().getBlacklistManager() != null) {
                            ConnectivityApiImpl.getInstanceConnectivity()
                                    .getBlacklistManager()
                                    .addToBlacklist(ssid, bssid);
                        }
                        PostponedCheckJobService.this.jobFinished(jobParameters, false);
                    }
                });
            }
        }).start();

        // Reports the job as still running. The test thread calls jobFinished once the active
        // test has reported its result.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Job Stopped " + jobParameters.getTag());

        // Returning false tells the dispatcher not to retry, unlike InternetCheckJobService, which
        // asks for one.
        return false;
    }
}
