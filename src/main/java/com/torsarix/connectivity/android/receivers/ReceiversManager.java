/*
 * Constructing the object registers both receivers at once, so events flow as soon as it exists,
 * and the class offers no way to unregister them. Broadcast intents are turned into the SDK's
 * model types and fanned out through five SubscriberManager instances that callers reach through
 * the getters. Alarms are repeating AlarmManager broadcasts of a private action that name the
 * Alarm constant, which the alarm receiver turns back into the enum for its subscribers.
 */
package com.torsarix.connectivity.android.receivers;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;

import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.connectivity.android.model.AppSupplicantChange;
import com.torsarix.connectivity.android.receivers.model.Alarm;
import com.torsarix.connectivity.android.receivers.model.WifiState;
import com.torsarix.connectivity.android.util.SubscriberManager;
import com.torsarix.connectivity.android.util.api.DeviceUtils;
import com.torsarix.connectivity.android.util.log.FonLog;

import java.util.List;

/**
 * Registers the Wi-Fi broadcast receivers and the alarm receiver on the application and hands
 * each event to the subscribers of its kind, on the main thread:
 * <ul>
 * <li> Wi-Fi radio state: {@link WifiState}
 * <li> network state of the Wi-Fi network: {@link AppNetworkInfo}
 * <li> supplicant state: {@link AppSupplicantChange}
 * <li> scan results: the list of {@link AppScanResult}
 * <li> alarms started here: the {@link Alarm} that went off
 * </ul>
 */
public class ReceiversManager {

    private static final Class LOG_CLASS = ReceiversManager.class;
    private static final String LOG_TAG = "RECEIVERS";
    /**
     * Used both when building the alarm intent and in the receiver's filter, so the two always
     * match.
     */
    private static final String ACTION_ALARM = "com.torsarix.connectivity.android.ALARM";
    /**
     * Carries Alarm.name(); the receiver restores the constant with Alarm.valueOf.
     */
    private static final String EXTRA_ALARM = "alarm";

    private final Application application;

    /**
     * Each manager serves one event kind; a subscriber added through a getter hears only that
     * kind.
     */
    private final SubscriberManager<Alarm> alarmSubscriberManager = new SubscriberManager<>();
    private final SubscriberManager<List<AppScanResult>> networkScanSubscriberManager = new SubscriberManager<>();
    private final SubscriberManager<WifiState> wifiStateSubscriberManager = new SubscriberManager<>();
    private final SubscriberManager<AppNetworkInfo> networkStateSubscriberManager = new SubscriberManager<>();
    private final SubscriberManager<AppSupplicantChange> wifiSupplicantStateChangeReceiverSubscriberManager =
            new SubscriberManager<>();

    public ReceiversManager(Application application) {
        this.application = application;

        // One filter holds all four Wi-Fi actions, so the single wifiReceiver sorts them by
        // action.
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // No scheduler is given, so onReceive, and with it every subscriber notification, runs on
        // the main thread.
        application.registerReceiver(wifiReceiver, wifiFilter);

        // The alarm broadcast is the app's own, so its receiver is not exported (below API 33, only
        // senders holding the app's signature permission reach it)
        IntentFilter alarmFilter = new IntentFilter(ACTION_ALARM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(alarmReceiver, alarmFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(alarmReceiver, alarmFilter,
                    application.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public SubscriberManager<Alarm> getAlarmSubscriberManager() {
        return alarmSubscriberManager;
    }

    public SubscriberManager<List<AppScanResult>> getNetworkScanSubscriberManager() {
        return networkScanSubscriberManager;
    }

    public SubscriberManager<WifiState> getWifiStateSubscriberManager() {
        return wifiStateSubscriberManager;
    }

    public SubscriberManager<AppNetworkInfo> getNetworkStateSubscriberManager() {
        return networkStateSubscriberManager;
    }

    public SubscriberManager<AppSupplicantChange> getWifiSupplicantStateChangeReceiverSubscriberManager() {
        return wifiSupplicantStateChangeReceiverSubscriberManager;
    }

    /**
     * Repeats the alarm every intervalMillis, the first time intervalMillis from now.
     */
    public void startAlarm(long intervalMillis, Alarm alarm) {
        // The PendingIntent is dropped here; a later startAlarmPending for the same Alarm builds
        // an equal one, which stopAlarm can cancel.
        startAlarmPending(intervalMillis, alarm);
    }

    /**
     * As startAlarm; the returned PendingIntent stops the alarm through stopAlarm.
     */
    public PendingIntent startAlarmPending(long intervalMillis, Alarm alarm) {
        Intent intent = new Intent(ACTION_ALARM);
        // Setting the package limits delivery to this app, where the not-exported alarm receiver
        // listens.
        intent.setPackage(application.getPackageName());
        intent.putExtra(EXTRA_ALARM, alarm.name());

        // FLAG_UPDATE_CURRENT makes an existing PendingIntent for this alarm take the new extras
        // instead of keeping the old ones.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 a PendingIntent must state its mutability, and FLAG_IMMUTABLE exists
        // from API 23, so it is added only there.
        if (DeviceUtils.isMarshmallowOrUp()) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is the Alarm's ordinal, so each constant has its own PendingIntent, and
        // restarting the same Alarm replaces its schedule instead of adding a second one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(application, alarm.ordinal(), intent, flags);

        // The elapsed-realtime clock counts time since boot, sleep included, and the wakeup type
        // wakes the device; with intervalMillis 60000 the first broadcast comes a minute from now,
        // then about every minute, since repeating alarms may be delivered inexactly.
        getAlarmManager().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, alarmIntent);
        FonLog.printInform(LOG_CLASS, LOG_TAG, "Alarm " + alarm + " started, every " + intervalMillis + " ms");

        return alarmIntent;
    }

    public void stopAlarm(PendingIntent alarmIntent) {
        // A null PendingIntent does nothing, so stopping an alarm that was never started is
        // allowed.
        if (alarmIntent != null) {
            getAlarmManager().cancel(alarmIntent);
            FonLog.printInform(LOG_CLASS, LOG_TAG, "Alarm stopped");
        }
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    }

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "onReceive: " + action);

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra defaults to WIFI_STATE_UNKNOWN, which toWifiState maps to
                // WifiState.WIFI_STATE_UNKNOWN.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                wifiStateSubscriberManager.notifySubscribers(toWifiState(state));

            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // Fully qualified to keep the platform class apart from the SDK's own model
                // NetworkInfo; an intent without it notifies nobody.
                android.net.NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    networkStateSubscriberManager.notifySubscribers(AppNetworkInfo.from(networkInfo));
                }

            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                // A null state is skipped, so no subscriber gets an AppSupplicantChange without a
                // state.
                SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (supplicantState != null) {
                    wifiSupplicantStateChangeReceiverSubscriberManager.notifySubscribers(
                            new AppSupplicantChange(supplicantState));
                }

            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // The scan results are not in the intent; they are read from WifiManager here, so
                // subscribers get whatever list the system holds at this moment.
                WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
                networkScanSubscriberManager.notifySubscribers(
                        AppScanResult.newAppScanResults(wifiManager.getScanResults()));
            }
        }
    };

    private final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents from startAlarmPending carry this extra; a name that is not an Alarm
            // constant makes valueOf throw IllegalArgumentException inside onReceive.
            String alarm = intent.getStringExtra(EXTRA_ALARM);
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "Alarm received: " + alarm);
            if (alarm != null) {
                alarmSubscriberManager.notifySubscribers(Alarm.valueOf(alarm));
            }
        }
    };

    /**
     * Any value other than the four listed, WIFI_STATE_UNKNOWN included, becomes
     * WifiState.WIFI_STATE_UNKNOWN.
     */
    private static WifiState toWifiState(int state) {
        switch (state) {
            case WifiManager.WIFI_STATE_DISABLED:
                return WifiState.WIFI_STATE_DISABLED;
            case WifiManager.WIFI_STATE_DISABLING:
                return WifiState.WIFI_STATE_DISABLING;
            case WifiManager.WIFI_STATE_ENABLING:
                return WifiState.WIFI_STATE_ENABLING;
            case WifiManager.WIFI_STATE_ENABLED:
                return WifiState.WIFI_STATE_ENABLED;
            default:
                return WifiState.WIFI_STATE_UNKNOWN;
        }
    }
}
