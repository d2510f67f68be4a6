/*
 * Runs a postponed active connection test on a background thread, but only while the performance
 * library is running. On success, a 520 response on a valid BSSID records a BLACKLIST wifi state
 * in both the cache and the database. The new result is then stored in the cached session report
 * unless that report already holds a 204 result, and after that
 * ConnectivityChangeReceiver.onReceiveBackground is invoked. The success and error callbacks each
 * call jobFinished with no reschedule.
 */
package com.torsarix.performance.job.postponedcheck;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.apkb.performance_api.models.ActiveTestResult;
import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.performance.cache.CacheManager;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.performance.models.ActiveTestResultImpl;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.receivers.ConnectivityChangeReceiver;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.WifiTools;
import com.torsarix.performance.utils.connectionchecker.ConnectionChecker;

public class PostponedCheckJobService extends JobService {

    private static final String TAG = PostponedCheckJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(final JobParameters job) {
        FonLog.d(TAG, "Job Started " + job.getTag());
        if (!((PerformanceManager) PerformanceManager.getInstance()).isRunning()) {
            FonLog.i(TAG, "Performance library is not running");
            return false;
        } else {
            // The test is started off the calling thread, and the true returned below keeps the
            // job alive until one of the callbacks finishes it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ConnectionChecker.initTest(getApplicationContext(), new ConnectionChecker.ActiveTestCallback() {
                        @Override
                        public void onTestFinished(ActiveTestResultImpl activeTestResult) {
                            FonLog.d(TAG, "PerformActiveTestFinished: " + activeTestResult.toString());
                            try {
                                int responseCode = activeTestResult.getResponseCode();
                                // A WifiNotConnectedException thrown in this block skips both the
                                // blacklist and the caching steps. Control still reaches
                                // onReceiveBackground and jobFinished after the catch.
                                String lastScannedBssid = WifiTools.getBssid(getApplicationContext());
                                FonLog.d(TAG, "After postponed retry, response code is " + responseCode);
                                // Only code 520 together with a valid BSSID triggers blacklisting;
                                // a 520 with an invalid BSSID goes straight to caching.
                                if (responseCode == 520 && WifiTools.isValidBssid(lastScannedBssid)) {
                                    //insert blacklist for current wifi
                                    CacheManager.getInstance().insertWifiState(new WifiStateImpl("BLACKLIST",
                                            System.currentTimeMillis(), WifiTools.getSsid(getApplicationContext()), lastScannedBssid));
                                    // The database row repeats the cached entry, but reads its own
                                    // currentTimeMillis, so the two timestamps can differ
                                    // slightly.
                                    DataBaseHelper.insertWifiState(new WifiStateImpl("BLACKLIST",
                                            System.currentTimeMillis(), WifiTools.getSsid(getApplicationContext()), lastScannedBssid));
                                }
                                FonLog.d(TAG, "Caching session report");
                                // If no session report is cached, the new result is discarded.
                                SessionReport sessionReport = CacheManager.getInstance().getSessionReport();
                                if (sessionReport != null) {
                                    ActiveTestResult cachedActiveTestResult = sessionReport.getActiveTestResult();
                                    if (cachedActiveTestResult != null) {
                                        // A cached 204 result is never overwritten, while any
                                        // other cached code is. For example, a cached 520 followed
                                        // by a new 204 is replaced, but a cached 204 followed by a
                                        // new 520 is kept.
                                        if (cachedActiveTestResult.getResponseCode() != 204) {
                                            CacheManager.getInstance().insertActiveTestResult(activeTestResult);
                                        }
                                    } else {
                                        CacheManager.getInstance().insertActiveTestResult(activeTestResult);
                                    }
                                }
                            } catch (WifiNotConnectedException e) {
                                FonLog.e(TAG, "WifiNotConnectedException", e);
                            }
                            ConnectivityChangeReceiver.onReceiveBackground(getApplicationContext());
                            jobFinished(job, false);
                        }

                        @Override
                        public void onTestError(Exception e) {
                            // On error nothing is cached and onReceiveBackground is not called;
                            // the job only ends.
                            FonLog.e(TAG, "PerformActiveTestError: ", e);
                            jobFinished(job, false);
                        }
                    });
                }
            }).start();
            return true;
        }
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        FonLog.d(TAG, "Job Stopped " + job.getTag());
        // Returning false asks the dispatcher not to reschedule the job after it is stopped.
        return false;
    }
}
