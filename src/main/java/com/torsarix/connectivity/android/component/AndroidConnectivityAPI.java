/*
 * Static entry point for an Android connectivity layer that forwards HTTP checks, Wi-Fi network
 * configuration, alarms and broadcast subscriptions to managers held by
 * AndroidConnectivityDependencyGraph. initialize must run first: it builds the graph and then sets
 * the shared static isInitialized flag that the forwarding methods read. Most methods follow one
 * pattern: check the flag, fetch a manager from the graph, null-check it, and delegate. If either
 * check fails they log through FonLog and return a neutral value (null, false or -1) instead of
 * throwing. No call result is cached here, so each call looks the manager up again.
 */
package com.torsarix.connectivity.android.component;

import android.app.Application;
import android.app.PendingIntent;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.httprequest.HttpRequestManager;
import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.connectivity.android.managers.NetworkInformationManager;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.EapNetwork;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.model.WifiNetwork;
import com.torsarix.connectivity.android.model.WifiNetworkPasspoint;
import com.torsarix.connectivity.android.receivers.ReceiversManager;
import com.torsarix.connectivity.android.receivers.model.Alarm;
import com.torsarix.connectivity.android.util.SubscriberManager.Subscriber;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.NetworkManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state and cannot be instantiated; every member is static, so all callers in
 * the process share the same initialization flag and the same graph-held managers.
 */
public class AndroidConnectivityAPI {

    /**
     * Set once by initialize and never reset in this class; the guarded methods read it before
     * touching the graph, so until it is true they only log an error and return their fallback
     * value.
     */
    private static boolean isInitialized = false;

    public static final String INTENT_QOE_ADVICE_AVAILABLE = "fon.sdk.QOE_ADVICE_AVAILABLE";
    /**
     * LOG_TAG and LOG_CLASS are passed together to every FonLog.printError call below, so all
     * not-initialized errors from this facade share one tag and class.
     */
    private static final String LOG_TAG = "API-INPUT";
    private static final Class LOG_CLASS = AndroidConnectivityAPI.class;

    /**
     * Private so the class is used only through its static methods.
     */
    private AndroidConnectivityAPI() {
    }

    /**
     * Must be called before any other method here; later calls see the managers that
     * AndroidConnectivityDependencyGraph.initialize builds from this application and check URL.
     */
    public static void initialize(@NonNull final Application applicationInstance, @NonNull final String checkUrl) {
        // The graph is built before the flag is set, so if graph initialization throws,
        // isInitialized stays false and the other methods keep taking the logging fallback path.
        AndroidConnectivityDependencyGraph.initialize(applicationInstance, checkUrl);
        isInitialized = true;
    }

    /**
     * Synchronous request through the HttpRequestManager; an IOException from the manager
     * propagates to the caller, while an uninitialized API yields null instead.
     */
    public static HttpResponse performRequest(@NonNull final String checkUrl) throws IOException{
        // First guard: the flag alone tells whether initialize has run in this process.
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            HttpRequestManager httpRequestManager = AndroidConnectivityDependencyGraph.getHttpRequestManager();
            // Second guard: even with the flag set, the graph may hand back null, so the same
            // error is logged rather than dereferencing a null manager.
            if (httpRequestManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return httpRequestManager.performRequest(checkUrl);
            }
        }
        // Reached only on either guard failure, so a null return means the request never ran, not
        // that the server answered with an empty response.
        return null;
    }

    /**
     * Asynchronous variant: the result arrives through the callback. On either guard failure the
     * callback is never invoked, so a caller waiting on it gets no answer and only the log shows
     * why.
     */
    public static void performRequestOnWifi(@NonNull final String checkUrl, @NonNull final HttpResponse.Callback callback) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            HttpRequestManager httpRequestManager = AndroidConnectivityDependencyGraph.getHttpRequestManager();
            if (httpRequestManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                httpRequestManager.performRequestOnWifi(checkUrl, callback);
            }
        }
    }

    /**
     * Passes maxRetries and the properties map to the manager unchanged; this method does not
     * check them, so any limits on retries, such as zero or negative values, are up to
     * HttpRequestManager.
     */
    public static void performRequestOnWifi(@NonNull final String checkUrl, final int maxRetries, @NonNull final Map<String, String> properties, @NonNull final HttpResponse.Callback callback) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            HttpRequestManager httpRequestManager = AndroidConnectivityDependencyGraph.getHttpRequestManager();
            if (httpRequestManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                httpRequestManager.performRequestOnWifi(checkUrl, maxRetries, properties, callback);
            }
        }
    }

    /**
     * Overload that also sends a request body; together with the properties map it goes straight
     * to the matching four-argument manager method.
     */
    public static void performRequestOnWifi(@NonNull final String checkUrl, @NonNull final Map<String, String> properties, @NonNull String body, @NonNull final HttpResponse.Callback callback) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            HttpRequestManager httpRequestManager = AndroidConnectivityDependencyGraph.getHttpRequestManager();
            if (httpRequestManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                httpRequestManager.performRequestOnWifi(checkUrl, properties, body, callback);
            }
        }
    }

    /**
     * Same as the two-argument form but forwards the properties map as well; as with the other
     * overloads, nothing here is reported back through the callback if initialization is missing.
     */
    public static void performRequestOnWifi(@NonNull final String checkUrl, @NonNull final Map<String, String> properties, @NonNull final HttpResponse.Callback callback) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            HttpRequestManager httpRequestManager = AndroidConnectivityDependencyGraph.getHttpRequestManager();
            if (httpRequestManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                httpRequestManager.performRequestOnWifi(checkUrl, properties, callback);
            }
        }
    }

    /**
     * Forwards findWisprOn302 to the manager's performRequestOnWifi overload that takes a boolean
     * in third place; this is distinct from the overload that takes a String body in that
     * position.
     */
    public static void performWisprRequestOnWifi(@NonNull final String checkUrl, @NonNull final Map<String, String> properties, final boolean findWisprOn302, @NonNull final HttpResponse.Callback callback) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            HttpRequestManager httpRequestManager = AndroidConnectivityDependencyGraph.getHttpRequestManager();
            if (httpRequestManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                httpRequestManager.performRequestOnWifi(checkUrl, properties, findWisprOn302, callback);
            }
        }
    }

    /**
     * Answers from HttpRequestManager.isStatusCode204, so the result is whatever that check
     * returns for the given code.
     */
    public static boolean isStatusCodeValid(final int statusCode) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            HttpRequestManager httpRequestManager = AndroidConnectivityDependencyGraph.getHttpRequestManager();
            if (httpRequestManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                // If the guards fail, the method returns false for every input; for example,
                // isStatusCodeValid(204) before initialize gives false and logs an error, the same
                // as for 500.
                return httpRequestManager.isStatusCode204(statusCode);
            }
        }
        return false;
    }

    /**
     * Delegates to NetworkManager with no arguments and no result; before initialization the
     * notification is dropped after logging.
     */
    public static void notifyLastWifiNetworkHasConnectivity() {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                networkManager.notifyLastWifiNetworkHasConnectivity();
            }
        }
    }

    /**
     * Returns the manager's result. A false return can therefore mean either that the manager
     * reported failure or that the API was not initialized, and only the log tells these apart.
     */
    public static boolean connectToRouter(@NonNull final WifiNetwork network) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.connectToRouter(network);
            }
        }
        return false;
    }

    /**
     * Same forwarding and fallback as connectToRouter: false on either guard failure, otherwise
     * the manager's own answer.
     */
    public static boolean disconnectFromRouter() {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.disconnectFromRouter();
            }
        }
        return false;
    }

    /**
     * Forwards the network to NetworkManager.enableNetwork and returns its result, or false when
     * the manager is unavailable.
     */
    public static boolean enableNetwork(@NonNull final WifiNetwork wifiNetwork){
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.enableNetwork(wifiNetwork);
            }
        }
        return false;
    }

    /**
     * Returns the manager's AppNetworkInfo, or null before initialization, so callers must
     * null-check the result.
     */
    public static AppNetworkInfo getActiveNetworkInfo() {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.getActiveNetworkInfo();
            }
        }
        return null;
    }

    /**
     * Saves a single open network via NetworkManager; a false result is either the manager's or
     * the not-initialized fallback.
     */
    public static boolean saveWifiOpenNetwork(@NonNull final WifiNetwork network) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.saveWifiOpenNetwork(network);
            }
        }
        return false;
    }

    /**
     * Bulk form of saveWifiOpenNetwork that returns the manager's int result for the whole list.
     */
    public static int saveWifiOpenNetworks(@NonNull final List<WifiNetwork> networks) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.saveWifiOpenNetworks(networks);
            }
        }
        // -1 marks the not-initialized path, so it cannot be confused with a result of 0 for an
        // empty or fully rejected list.
        return -1;
    }

    /**
     * The connect flag is passed through unchanged, so whether the device also connects after
     * saving is decided by NetworkManager.saveWifiEapNetwork.
     */
    public static boolean saveWifiEapNetwork(@NonNull final EapNetwork network, final boolean connect) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.saveWifiEapNetwork(network, connect);
            }
        }
        return false;
    }

    /**
     * Saves a WPA network through NetworkManager and follows the same boolean fallback rule as the
     * other save methods.
     */
    public static boolean saveWifiWpaNetwork(@NonNull final WifiNetwork network) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.saveWifiWpaNetwork(network);
            }
        }
        return false;
    }

    /**
     * Saves a Passpoint configuration; the matching removals below identify entries by String, not
     * by WifiNetworkPasspoint.
     */
    public static boolean saveWifiPasspoint(@NonNull final WifiNetworkPasspoint network) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.saveWifiPasspoint(network);
            }
        }
        return false;
    }

    /**
     * Despite the singular name, this takes a list of WifiNetwork and calls
     * NetworkManager.removeWifiNetworks, which is a different path from removeWifiNetworks below.
     */
    public static int removeWifiNetwork(@NonNull final List<WifiNetwork> networks) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                // Returns the manager's int result directly; the -1 below is reserved for the
                // guard failures.
                return networkManager.removeWifiNetworks(networks);
            }
        }
        return -1;
    }

    /**
     * Takes NetworkInfo entries, the type getConfiguredNetworks returns, and sends them to
     * NetworkInformationManager instead of NetworkManager, so the two remove methods cannot be
     * swapped.
     */
    public static int removeWifiNetworks(final List<NetworkInfo> networks) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkInformationManager networkInformationManager = AndroidConnectivityDependencyGraph.getNetworkInformationManager();
            if (networkInformationManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkInformationManager.removeWifiNetworks(networks);
            }
        }
        return -1;
    }

    /**
     * Removes one Passpoint entry named by a String; that String is passed unchanged to
     * NetworkManager.removeWifiPasspoint.
     */
    public static boolean removeWifiPasspoint(@NonNull final String network) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.removeWifiPasspoint(network);
            }
        }
        return false;
    }

    /**
     * The list of fqdns goes to the manager as one call; -1 again means only that the API was not
     * initialized.
     */
    public static int removeWifiPasspoints(@NonNull final List<String> fqdns) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.removeWifiPasspoints(fqdns);
            }
        }
        return -1;
    }

    /**
     * Lists configured networks through NetworkInformationManager; the result can be fed back into
     * removeWifiNetworks(List<NetworkInfo>). Returns null, not an empty list, on the guard path.
     */
    public static List<NetworkInfo> getConfiguredNetworks() {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkInformationManager networkInformationManager = AndroidConnectivityDependencyGraph.getNetworkInformationManager();
            if (networkInformationManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkInformationManager.getConfiguredNetworks();
            }
        }
        return null;
    }

    /**
     * Comes from NetworkManager rather than NetworkInformationManager; the returned Strings are
     * the same type that removeWifiPasspoint and removeWifiPasspoints take.
     */
    public static List<String> getConfiguredPasspoints() {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            NetworkManager networkManager = AndroidConnectivityDependencyGraph.getNetworkManager();
            if (networkManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return networkManager.getConfiguredPasspoints();
            }
        }
        return null;
    }

    /**
     * Registers with the alarm SubscriberManager owned by ReceiversManager; nothing is registered
     * if initialization has not happened, so later alarm broadcasts will not reach this
     * subscriber.
     */
    public static void addAlarmScanSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getAlarmSubscriberManager().addSubscriber(subscriber);
            }
        }
    }

    /**
     * Starts an alarm without returning any handle; use startAlarmPendingIntent when the alarm
     * needs to be stopped later through stopAlarm.
     */
    public static void startAlarm(final long intervalMillis, @NonNull final Alarm alarm) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.startAlarm(intervalMillis, alarm);
            }
        }
    }

    /**
     * Like startAlarm but returns the PendingIntent from ReceiversManager.startAlarmPending, which
     * can be kept and passed to stopAlarm. Returns null if the API was not initialized.
     */
    public static PendingIntent startAlarmPendingIntent(final long intervalMillis, @NonNull final Alarm alarm) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                return receiversManager.startAlarmPending(intervalMillis, alarm);
            }
        }
        return null;
    }

    /**
     * Hands the given PendingIntent to ReceiversManager.stopAlarm with no check of its own, so
     * handling of a null intent is up to that manager.
     */
    public static void stopAlarm(final PendingIntent alarmIntent) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.stopAlarm(alarmIntent);
            }
        }
    }


    /**
     * Adds to the network-scan SubscriberManager; removeNetworkScanSubscriber must be given the
     * same Subscriber object to undo this.
     */
    @Deprecated
    public static void addNetworkScanSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getNetworkScanSubscriberManager().addSubscriber(subscriber);
            }
        }
    }

    /**
     * Removes from the same network-scan SubscriberManager that addNetworkScanSubscriber fills.
     */
    @Deprecated
    public static void removeNetworkScanSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getNetworkScanSubscriberManager().removeSubscriber(subscriber);
            }
        }
    }

    /**
     * Registers with the Wi-Fi state SubscriberManager; removeWifiStateSubscriber below works on
     * that same manager.
     */
    @Deprecated
    public static void addWifiStateSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getWifiStateSubscriberManager().addSubscriber(subscriber);
            }
        }
    }

    public static void addNewWifiStateSubscriber(@NonNull final Subscriber subscriber) {

    }

    /**
     * Removes from the Wi-Fi state SubscriberManager that addWifiStateSubscriber uses.
     */
    public static void removeWifiStateSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getWifiStateSubscriberManager().removeSubscriber(subscriber);
            }
        }
    }

    /**
     * Network-state subscribers go to their own SubscriberManager, kept apart from the Wi-Fi state
     * ones, so removal must use removeNetworkStateSubscriber.
     */
    public static void addNetworkStateSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getNetworkStateSubscriberManager().addSubscriber(subscriber);
            }
        }
    }

    /**
     * Removes from the network-state SubscriberManager; before initialization it only logs, so
     * nothing is removed.
     */
    public static void removeNetworkStateSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getNetworkStateSubscriberManager().removeSubscriber(subscriber);
            }
        }
    }

    /**
     * Registers with the SubscriberManager for supplicant state changes that ReceiversManager
     * exposes.
     */
    public static void addWifiSupplicantStateChangeSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getWifiSupplicantStateChangeReceiverSubscriberManager().addSubscriber(subscriber); }
        }
    }

    /**
     * Removes from the same supplicant state change SubscriberManager used by
     * addWifiSupplicantStateChangeSubscriber.
     */
    public static void removeWifiSupplicantStateChangeSubscriber(@NonNull final Subscriber subscriber) {
        if (!isInitialized) {
            FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
        } else {
            ReceiversManager receiversManager = AndroidConnectivityDependencyGraph.getReceiversManager();
            if (receiversManager == null) {
                FonLog.printError(LOG_CLASS, LOG_TAG,"The method initialize in AndroidConnectivityAPI has not been called");
            } else {
                receiversManager.getWifiSupplicantStateChangeReceiverSubscriberManager().removeSubscriber(subscriber);
            }
        }
    }

}
