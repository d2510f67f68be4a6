/*
 * Finds a Wi-Fi Network through ConnectivityManager and gives it to one OnNetworkListener. The
 * internet capability is not required, so Wi-Fi networks without internet access also match. The
 * Network found is cached in a static volatile field that all instances share, so later calls get
 * it at once without registering a new request. The cache is cleared when the network is losing or
 * lost. After each delivery the listener is set to null, so an instance notifies only once unless
 * a new listener is set.
 */
package com.torsarix.connectivity.android.httprequest;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.torsarix.connectivity.android.util.log.FonLog;

/**
 * TargetApi only suppresses lint's API-level checks, and this class calls Lollipop network APIs
 * directly.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkRequestHelper {
    
	private static final Class LOG_CLASS = NetworkRequestHelper.class;
    private static final String LOG_TAG = "ANDROID_NET";
    private Context mContext;
    /**
     * Shared by every instance and written from ConnectivityManager callbacks; volatile makes
     * those writes visible to the threads that call requestWiFiNetwork.
     */
    private static volatile Network mNetwork = null;
    OnNetworkListener mListenerNetwork = null;

    public NetworkRequestHelper(Context context, OnNetworkListener onNetworkListenerParam) {
        mContext = context;
        mListenerNetwork = onNetworkListenerParam;
    }

    public void requestWiFiNetwork() {
    	
        // The volatile field is read once into a local, so the null check and the delivery use the
        // same value even if a callback clears the field between them.
        Network cachedNetwork = mNetwork;
        if (cachedNetwork != null) {
            callOnNetworkListener(cachedNetwork);
            setOnNetworkListener(null);

        } else {
        	
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            
            mConnectivityManager.setNetworkPreference(ConnectivityManager.TYPE_WIFI);

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            NetworkRequest networkRequest = builder.build();
            
            // The callback stays registered until its network is lost, so it can fire again. Later
            // onAvailable calls only refresh the cache because the listener is already null.
            mConnectivityManager.requestNetwork(networkRequest, new ConnectivityManager.NetworkCallback() {
            	
                // called when network is available
                @Override
                public void onAvailable(Network network) {
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "NetworkCallback-onAvailable");
                    
                    // The cache is filled before the listener is called, so a listener that
                    // requests again gets this network from the cache.
                    mNetwork = network;
                    callOnNetworkListener(mNetwork);
                    setOnNetworkListener(null);
                }

                // called when network is "about" to disconnect
                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "NetworkCallback-onLosing");
                    // The cache is cleared early, so new requests do not get a network that is
                    // about to go away. The callback stays registered until onLost.
                    mNetwork = null;
                }

                // called when the network has disconnected
                @Override
                public void onLost(Network network) {
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "NetworkCallback-onLost");
                	mNetwork = null;
                    // the next requestWiFiNetwork makes a new request
                    mConnectivityManager.unregisterNetworkCallback(this);
                }

                // called when the network capabilities have changed
                @Override
                public void onCapabilitiesChanged(Network network,
                                                  NetworkCapabilities networkCapabilities) {
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "NetworkCallback-onCapabilitiesChanged");
                }

                // called when the properties of the network have changed
                @Override
                public void onLinkPropertiesChanged(Network network,
                                                    LinkProperties linkProperties) {
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "NetworkCallback-onLinkPropertiesChanged");
                }
            });
        }
    }

    public interface OnNetworkListener {
        void onNetwork(Network network);
    };

    public void setOnNetworkListener(OnNetworkListener onNetworkListenerParam) {
        mListenerNetwork = onNetworkListenerParam;
    }

    /**
     * Null-safe because the listener is cleared after the first delivery and may be null from the
     * start.
     */
    private void callOnNetworkListener(Network network) {
        if (mListenerNetwork != null) {
            mListenerNetwork.onNetwork(network);
        }
    }
}
