/*
 * Runs a connectivity "ActiveTest" and repeats it on a ten-minute wake-up alarm. start clears any
 * armed alarm, runs a test at once and arms a one-shot alarm. Each firing runs onReceiveBackground
 * on a new thread. That method repeats the test only when Wi-Fi is connected, the cached session
 * report shows low download throughput and its last test is old enough. It then re-arms the alarm,
 * so the chain lasts until stop cancels it or the library is not running. Test results blacklist
 * the BSSID, schedule a postponed check or go into the cached session report. Every alarm helper
 * builds the same intent and request code, so all of them address one PendingIntent.
 */
package com.torsarix.performance.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsarix.apkb.performance_api.models.ActiveTestResult;
import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.performance.cache.CacheManager;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.job.postponedcheck.PostponedCheckJobManager;
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.performance.models.ActiveTestResultImpl;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.WifiTools;
import com.torsarix.performance.utils.connectionchecker.ConnectionChecker;

/**
 * This receiver has purpose to trigger ActiveTest in timed intervals.
 */
public class ActiveTestAlarmReceiver extends BroadcastReceiver {

    /**
     * Tag for logger.
     */
    private static final String TAG = ActiveTestAlarmReceiver.class.getSimpleName();

    /**
     * ID for pending intent.
     */
    private static final int PENDING_INTENT_ID = 1;

    /**
     * Time interval for active test trigger.
     */
    private static final int TRIGGER_MILLIS = 1000 * 60 * 10; // 10min

    /**
     * Download throughput below which ActiveTest is repeated.
     */
    private static final int THROUGHPUT_THRESHOLD = 600;

    /**
     * Performs ActiveTest and sets up alarm for ActiveTest intervals.
     * @param context Mandatory application context
     */
    public static void start(Context context) {
        // Clearing a previously armed alarm first means the next firing is counted from this call,
        // not from an older schedule.
        if (isAlarmSet(context)) {
            unsetAlarm(context);
        }
        // The test result is handled in the ConnectionChecker callback, not here; the alarm is
        // armed whatever the outcome.
        performActiveTest(context);
        setupAlarm(context);
    }

    /**
     * Stops alarm for ActiveTest intervals.
     * @param context Mandatory application context
     */
    public static void stop(Context context) {
        unsetAlarm(context);
    }

    /**
     * Finds pending intent if it is set.
     * @param context Mandatory application context for Intent
     * @return {@code False} if it finds no pending intent.
     */
    private static boolean isAlarmSet(Context context) {
        Intent alarmIntent = new Intent(context, ActiveTestAlarmReceiver.class);
        // With FLAG_NO_CREATE, getBroadcast returns null instead of creating a PendingIntent when
        // none matches, so this is a lookup with no side effect.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context,
                        PENDING_INTENT_ID,
                        alarmIntent,
                        PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

    /**
     * Sets up pending intent after each ActiveTest.
     * @param context Mandatory application context for Intents
     */
    private static void setupAlarm(Context context) {
        Intent alarmIntent = new Intent(context, ActiveTestAlarmReceiver.class);
        // Flag 0 reuses a matching PendingIntent or creates one, so repeated calls refer to the
        // same alarm rather than stacking several.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context,
                        PENDING_INTENT_ID,
                        alarmIntent,
                        0);

        AlarmManager alarmManager =
                (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is one-shot and RTC_WAKEUP wakes the device; it repeats only because
        // onReceiveBackground re-arms it after each firing, 600000 ms from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + TRIGGER_MILLIS,
                pendingIntent);
    }

    /**
     * Cancels pending intent that may have triggered ActiveTest.
     * @param context Application context
     */
    private static void unsetAlarm(Context context) {
        FonLog.d(TAG, "unsetAlarm");

        Intent alarmIntent = new Intent(context, ActiveTestAlarmReceiver.class);
        // FLAG_UPDATE_CURRENT returns an existing PendingIntent or creates one, so it is never
        // null here, even when no alarm was armed.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context,
                        PENDING_INTENT_ID,
                        alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling the PendingIntent itself makes a later FLAG_NO_CREATE lookup in isAlarmSet
        // return null, and alarmManager.cancel removes the scheduled firing.
        pendingIntent.cancel();

        AlarmManager alarmManager =
                (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        FonLog.d(TAG, "onReceive");

        /* Checks if Performance lib is running */
        if (!((PerformanceManager) PerformanceManager.getInstance()).isRunning()) {
            // Returning here also skips setupAlarm, so the alarm chain ends until start is called
            // again.
            FonLog.i(TAG, "Performance library is not running");
            return;
        }

        // The receiver returns at once while the test and the cache work run on this thread.
        new Thread(new Runnable() {
            public void run() {
                onReceiveBackground(context, intent);
            }
        }).start();
    }

    /**
     * Performs ActiveTest if it is due and sets up the next alarm, in background
     */
    private void onReceiveBackground(final Context context,
                                     final Intent intent) {
        FonLog.d(TAG, "onReceiveBackground");

        // The alarm is re-armed even when no test is due, so the check repeats every ten minutes
        // while the library runs.
        if (isTimeToPerformActiveTest(context)) {
            performActiveTest(context);
        }

        // Prepare alarm for next active test
        setupAlarm(context);
    }

    /**
     * Performs ActiveTest and handles its result.
     */
    private static void performActiveTest(final Context context) {
        // ConnectionChecker reports through this callback. onTestFinished blacklists, caches or
        // postpones, then notifies ConnectivityChangeReceiver. onTestError only schedules a
        // postponed check.
        ConnectionChecker.initTest(context,
                new ConnectionChecker.ActiveTestCallback() {
                    @Override
                    public void onTestFinished(ActiveTestResultImpl activeTestResult) {
                        FonLog.d(TAG, "PerformActiveTestFinished: " + activeTestResult.toString());

                        int responseCode = activeTestResult.getResponseCode();
                        try {
                            // When Wi-Fi is not connected this throws. Blacklisting and caching
                            // are then skipped, the catch below only logs, and control still
                            // reaches ConnectivityChangeReceiver.
                            final String bssid = WifiTools.getBssid(context);
                            // A response code of 520 with a valid BSSID blacklists the current
                            // access point, both in the in-memory cache and in the database.
                            if (responseCode == 520 && WifiTools.isValidBssid(bssid)) {

                                // Blacklist bssid
                                CacheManager.getInstance().insertWifiState(
                                        new WifiStateImpl("BLACKLIST",
                                                System.currentTimeMillis(),
                                                WifiTools.getSsid(context),
                                                bssid));
                                DataBaseHelper.insertWifiState(
                                        new WifiStateImpl("BLACKLIST",
                                                System.currentTimeMillis(),
                                                WifiTools.getSsid(context),
                                                bssid));
                            }

                            // Postponed Connection Check if Response Code is not cacheable
                            if (!WifiTools.isCacheableResponseCode(responseCode)) {
                                FonLog.d(TAG, "Postponed Internet Check");

                                // Returning here skips the ConnectivityChangeReceiver call at the
                                // end, so only cacheable results reach it.
                                PostponedCheckJobManager.getInstance(context).start();
                                return;
                            } else {
                                FonLog.d(TAG, "Caching session report");

                                SessionReport sessionReport = CacheManager.getInstance().getSessionReport();
                                // Caching rules: with no cached session report the result is
                                // dropped. A report without a test result takes this one. A stored
                                // result is replaced unless its code is 204, so a stored 204 is
                                // kept for the rest of the session.
                                if (sessionReport != null) {
                                    ActiveTestResult tempActiveTestResult = sessionReport.getActiveTestResult();
                                    if (tempActiveTestResult != null) {
                                        if (tempActiveTestResult.getResponseCode() != 204) {
                                            CacheManager.getInstance().insertActiveTestResult(activeTestResult);
                                        }
                                    } else {
                                        CacheManager.getInstance().insertActiveTestResult(activeTestResult);
                                    }
                                }
                            }
                        } catch (WifiNotConnectedException ex) {
                            FonLog.d(TAG, "WifiNotConnectedException", ex);
                        }

                        ConnectivityChangeReceiver.onReceiveBackground(context);
                    }
                    @Override
                    public void onTestError(Exception ex) {
                        FonLog.e(TAG, "PerformActiveTestError: ", ex);

                        // Postpone the check after a test error
                        FonLog.d(TAG, "Postponed Active Test");
                        // Errors never reach ConnectivityChangeReceiver; the postponed check is
                        // the only follow-up.
                        PostponedCheckJobManager.getInstance(context).start();
                    }
                });
    }

    /**
     * Returns true only when all of these hold: Wi-Fi is connected, a cached report has
     * performance data, its max download throughput is below 600, and it holds an earlier test
     * result old enough to repeat. A session that has no test result yet never triggers a repeat
     * here.
     */
    private boolean isTimeToPerformActiveTest(final Context context) {
        if (WifiTools.isConnectedToWifi(context)) {
            SessionReportImpl sessionReport = (SessionReportImpl) CacheManager.getInstance().getSessionReport();
            if (sessionReport != null &&
                    sessionReport.getPerformance() != null &&
                    sessionReport.getPerformance().getMaxThroughputDL() < THROUGHPUT_THRESHOLD) {
                if (sessionReport.getActiveTestResult() != null) {
                    return isActiveTestOlderThanTrigger((ActiveTestResultImpl) sessionReport.getActiveTestResult());
                }
            }
        }
        return false;
    }

    private boolean isActiveTestOlderThanTrigger(ActiveTestResultImpl activeTest) {
        // Due when timestamp + 600000 < now + 1000, that is when the result is more than 599000 ms
        // old. Example: test at 0 and alarm at 599500 gives 600000 < 600500, so the test runs; the
        // extra second keeps a slightly early alarm from skipping a whole cycle.
        return (activeTest.getTimestamp() + TRIGGER_MILLIS) < (System.currentTimeMillis() + 1000);
    }
}
