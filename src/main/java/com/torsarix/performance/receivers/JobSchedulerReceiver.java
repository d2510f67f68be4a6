/*
 * Submits stored session reports when a scheduled job starts. onJobStarted goes on only if the
 * library is running, the context is non-null, Wi-Fi is connected, at least ten reports are stored
 * and a config model exists. submitReports sends the fetched reports, deletes them on success and
 * calls itself again until a fetch comes back empty, then deletes the stored Wi-Fi states. A
 * failed submission only logs, so the reports stay for a later job.
 */
package com.torsarix.performance.receivers;

import android.content.Context;

import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.rest.SubmissionService;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.WifiTools;

import java.util.List;

public class JobSchedulerReceiver {

    private static final String TAG = JobSchedulerReceiver.class.getSimpleName();

    /**
     * Holds only static methods and is never instantiated.
     */
    private JobSchedulerReceiver() {
    }

    public static void onJobStarted(final Context context,
                                    final String cognitoId) {
        FonLog.d(TAG, "# Session Report Submission Scheduler #");
        // Checks if Performance lib is running
        if (!((PerformanceManager) PerformanceManager.getInstance()).isRunning()) {
            FonLog.i(TAG, "Performance library is not running");
            return;
        }
        if (context == null) {
            FonLog.d(TAG, "Could not submit reports -> context is null");
            return;
        }
        if (!WifiTools.isConnectedToWifi(context)) {
            FonLog.d(TAG, "Could not submit reports -> not connected to WiFi");
            return;
        }

        final long sessionReportCount = DataBaseHelper.getSessionReportCount();
        FonLog.d(TAG, "Stored session report count: " + sessionReportCount);
        // Fewer than ten stored reports wait for a later job; with 9 stored, the log reads "9 <
        // 10" and nothing is sent.
        if (sessionReportCount >= 10) {
            if (DataBaseHelper.getAwsConfigModel() != null) {
                submitReports(context, cognitoId);
            } else {
                FonLog.d(TAG, "Could not submit reports -> Config file is not found.");
            }
        } else {
            FonLog.d(TAG, "Could not submit reports -> " + sessionReportCount + " < 10");
        }
    }

    public static void submitReports(final Context context, final String cognitoId) {
        FonLog.d(TAG, "Started submission of session reports");
        // Only this fetched list is submitted and later deleted, so reports stored after this
        // fetch wait for the next round.
        final List<SessionReportImpl> fetchedSessionReports = DataBaseHelper.getSessionReports(100);
        if (!fetchedSessionReports.isEmpty()) {
            SubmissionService.getInstance().submitSessionReports(
                    context,
                    cognitoId,
                    fetchedSessionReports,
                    new SubmissionService.SubmissionResult() {
                        @Override
                        public void onSuccess(int successfullyProcessedReportsNum) {
                            FonLog.d(TAG, successfullyProcessedReportsNum + " reports submitted success");
                            // Deleting exactly the submitted list before fetching again is what
                            // lets the loop advance; the recursion ends only when a fetch comes
                            // back empty.
                            DataBaseHelper.deleteSessionReports(fetchedSessionReports);
                            final List<SessionReportImpl> newlyFetchedSessionReports = DataBaseHelper.getSessionReports(100);
                            if (!newlyFetchedSessionReports.isEmpty()) {
                                // The list fetched above is used only as an emptiness test;
                                // submitReports fetches again itself.
                                submitReports(context, cognitoId);
                            } else {
                                // Wi-Fi states are deleted only once every stored report has been
                                // sent.
                                DataBaseHelper.deleteWifiStates();
                            }
                        }

                        @Override
                        public void onError() {
                            FonLog.e(TAG, "Reports submission failed");
                        }
                    }
            );
        } else {
            FonLog.e(TAG, "No reports found");
        }
    }

}
