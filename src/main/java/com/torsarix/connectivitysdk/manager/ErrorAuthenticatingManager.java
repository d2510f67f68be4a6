package com.torsarix.connectivitysdk.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.receiver.NetworkErrorWifiSupplicant;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;

/**
 * Owns at most one NetworkErrorWifiSupplicant, registered on the context given at construction.
 * register and unregister may each be called more than once.
 */
public class ErrorAuthenticatingManager {

    private static final String logTag = "ERROR_AUTH_MANAGER";
    private static final Class logClass = ErrorAuthenticatingManager.class;

    private NetworkErrorWifiSupplicant errorReceiver;

    private Context context;

    private ManagedNetworkUtil managedNetworkUtil;

    /**
     * Default constructor for {@link ErrorAuthenticatingManager}
     *
     * @param context the {@link Context} to register the dynamic receiver
     * @param managedNetworkUtil    the {@link ManagedNetworkUtil} to validate a network is managed by Fon
     */
    public ErrorAuthenticatingManager(Context context,
                                      ManagedNetworkUtil managedNetworkUtil){
        this.context = context;
        this.managedNetworkUtil = managedNetworkUtil;
    }

    /**
     * This method register the error authenticating receiver
     */
    public void register(){
        registerErrorReceiver(context);
    }

    /**
     * This method unregister the error authenticating receiver
     */
    public void unregister() {
        unregisterErrorReceiver(context);
    }

    /**
     * Register for checking authentication errors on supplicant state changes
     */
    private void registerErrorReceiver(Context context) {
        // A second register call does nothing while a receiver exists, so errors are never
        // reported twice by two receivers.
        if (errorReceiver == null) {
            errorReceiver = new NetworkErrorWifiSupplicant(managedNetworkUtil);
            IntentFilter filters = new IntentFilter();
            filters.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            context.registerReceiver(errorReceiver, filters);
            FonLog.printDebug(logClass, logTag, "Register for checking network error");
        }
    }

    /**
     * Unregister for checking authentication errors
     */
    private void unregisterErrorReceiver(Context context) {
        // Clearing the field after unregistering lets a later register create a fresh receiver. It
        // also keeps a second unregister from passing an already removed receiver to Android,
        // which throws IllegalArgumentException.
        if (errorReceiver != null) {
            context.unregisterReceiver(errorReceiver);
            errorReceiver = null;
            FonLog.printDebug(logClass, logTag, "Unregister for checking network error");
        }
    }
}
