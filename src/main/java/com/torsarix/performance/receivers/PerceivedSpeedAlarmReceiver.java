/*
 * Estimates the Wi-Fi download and upload speed the user gets by sampling TrafficStats counters
 * about every five seconds. setupAlarm arms a one-shot alarm; each firing runs getPerceivedSpeed
 * on a new thread and then re-arms, so sampling continues while the library runs. The previous
 * counters and timestamp sit in static fields shared across firings. Wi-Fi bytes are total minus
 * mobile, and a sample counts only when Wi-Fi is connected, the gap is between 1 and 10 seconds
 * and no mobile counter flipped between zero and non-zero. A valid sample updates the cached
 * session report, sends a broadcast and notifies each registered PerformanceListener.
 */
package com.torsarix.performance.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

import com.torsarix.performance.cache.CacheManager;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.listeners.PerformanceListener;
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.performance.models.PerformanceModelImpl;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.WifiTools;

public class PerceivedSpeedAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = PerceivedSpeedAlarmReceiver.class.getSimpleName();

    /**
     * All baselines start at 0, so the first firing after process start sees a gap of the whole
     * clock value, fails the 10 s limit and only seeds the baselines.
     */
    private static long previousTotalRxBytes;
    private static long previousTotalTxBytes;
    private static long previousMobileRxBytes;
    private static long previousMobileTxBytes;
    private static long previousTimestamp;

    public static void setupAlarm(final Context context) {
        Intent alarmIntent = new Intent(context, PerceivedSpeedAlarmReceiver.class);
        // Request code 0 with flag 0 reuses one PendingIntent, so a new set replaces the pending
        // firing rather than adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a firing delayed by sleep gives a gap over ten seconds
        // and that sample is discarded.
        alarmManager.set(AlarmManager.RTC,
                System.currentTimeMillis() + 5000,
                pendingIntent);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        FonLog.i(TAG, "onReceive");

        // Checks if Performance Lib is running
        if (!((PerformanceManager) PerformanceManager.getInstance()).isRunning()) {
            // Returning skips setupAlarm, so sampling stops until setupAlarm is called again.
            FonLog.i(TAG, "Performance library is not running");
            return;
        }

        new Thread(new Runnable() {
            public void run() {
                FonLog.i("PERFORMANCE", "performance alarm is running");
                getPerceivedSpeed(context);
                // The next alarm is armed after the measurement finishes, so consecutive gaps are
                // five seconds plus the work time.
                setupAlarm(context);
            }
        }).start();
    }

    private void getPerceivedSpeed(final Context context) {
        long currentMobileRxBytes = TrafficStats.getMobileRxBytes();
        long currentMobileTxBytes = TrafficStats.getMobileTxBytes();
        long currentTotalRxBytes = TrafficStats.getTotalRxBytes();
        long currentTotalTxBytes = TrafficStats.getTotalTxBytes();

        long currentTimestamp = System.currentTimeMillis();
        long samplingInterval = currentTimestamp - previousTimestamp;

        /* Perceived Speed is valid if:
        * - WiFi is connected
        * - it has been performed in time shorter than 10sec
        * - it has been performed in time longer than 1sec
        * - mobile traffic counters have not switched between zero and non-zero
        * */
        if (WifiTools.isConnectedToWifi(context) && samplingInterval > 1000 && samplingInterval < 10000
                && !isErrorHappening(currentMobileRxBytes, currentMobileTxBytes)) {

            // Wi-Fi bytes are derived by taking mobile bytes away from the device totals.
            long previousWifiRxBytes = previousTotalRxBytes - previousMobileRxBytes;
            long previousWifiTxBytes = previousTotalTxBytes - previousMobileTxBytes;
            long currentWifiRxBytes = currentTotalRxBytes - currentMobileRxBytes;
            long currentWifiTxBytes = currentTotalTxBytes - currentMobileTxBytes;

            long sampleWifiRxBytes = currentWifiRxBytes - previousWifiRxBytes;
            long sampleWifiTxBytes = currentWifiTxBytes - previousWifiTxBytes;
            long perceivedDownloadSpeed = sampleWifiRxBytes;

            // The interval stays in milliseconds, so fractions of a second count. Example: 3000000
            // bytes in 5500 ms gives 3000000 * 1000 / 5500 = 545454, then * 8 = 4363632, then
            // / 1024 = 4261 kbit/s.
            perceivedDownloadSpeed = perceivedDownloadSpeed * 1000 / samplingInterval; // convert ms to s
            perceivedDownloadSpeed = perceivedDownloadSpeed * 8; // convert bytes to bits
            perceivedDownloadSpeed = perceivedDownloadSpeed / 1024; // convert bits per sec to kbit per sec

            // Upload uses the same millisecond-to-kbit/s conversion as download.
            long perceivedUploadSpeed = sampleWifiTxBytes;
            perceivedUploadSpeed = perceivedUploadSpeed * 1000 / samplingInterval; // convert ms to s
            perceivedUploadSpeed = perceivedUploadSpeed * 8; // convert bytes to bits
            perceivedUploadSpeed = perceivedUploadSpeed / 1024; // convert bits per sec to kbit per sec

            try {
                // getBssid throws when Wi-Fi is not connected; the catch then drops the sample,
                // but the baselines below are still updated.
                PerformanceModelImpl performanceModel = new PerformanceModelImpl(
                        WifiTools.getBssid(context),
                        perceivedDownloadSpeed,
                        perceivedUploadSpeed,
                        WifiTools.getLinkSpeed(context),
                        WifiTools.getLinkSpeed(context));

                FonLog.d(TAG, performanceModel.toString());

                CacheManager.getInstance().updateSessionReportPerformance(context, performanceModel);

                FonLog.i("PERFORMANCE", "Performance Data available");

                // The broadcast has only an action and no extras; receivers must read the cached
                // session report for data.
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("fon.sdk.QOE_ADVICE_AVAILABLE");
                context.sendBroadcast(broadcastIntent);

                for (PerformanceListener performanceListener :
                        ((PerformanceManager) PerformanceManager.getInstance()).getPerformanceListeners()) {
                    // Listeners get the new model and the session report as it stands after the
                    // update above.
                    performanceListener.onPerformanceAvailable(performanceModel, (SessionReportImpl) CacheManager.getInstance().getSessionReport());
                }
            } catch (WifiNotConnectedException ex) {
                ex.printStackTrace();
            }
        }

        // Baselines advance whether or not the sample was accepted, so every sample spans one
        // interval and a rejected interval is skipped, not merged into the next.
        previousMobileRxBytes = currentMobileRxBytes;
        previousMobileTxBytes = currentMobileTxBytes;
        previousTotalRxBytes = currentTotalRxBytes;
        previousTotalTxBytes = currentTotalTxBytes;
        previousTimestamp = currentTimestamp;
    }

    /**
     * Flags a mobile counter that switched between zero and non-zero. Example: totals 10000 and
     * 10000 with mobile 5000 then 0 give Wi-Fi 5000 then 10000, a fake 5000-byte sample although
     * no traffic moved.
     */
    private boolean isErrorHappening(long currentMobileRxBytes, long currentMobileTxBytes) {
        return previousMobileRxBytes != 0 && currentMobileRxBytes == 0
                || previousMobileRxBytes == 0 && currentMobileRxBytes != 0
                || previousMobileTxBytes != 0 && currentMobileTxBytes == 0
                || previousMobileTxBytes == 0 && currentMobileTxBytes != 0;
    }
}
