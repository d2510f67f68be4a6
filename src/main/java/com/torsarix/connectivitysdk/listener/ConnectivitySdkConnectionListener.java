package com.torsarix.connectivitysdk.listener;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.wispr.WisprResult;

/**
 * This interface allows to report about the managed network authenticating to third parties
 */
public interface ConnectivitySdkConnectionListener {

    /**
     * Called when a managed network is about to start the authentication process
     *
     * @param networkInfo        the {@link NetworkInfo} information of the current network
     */
    void onPerformingLogin(NetworkInfo networkInfo);

    /**
     * Called when a managed network has been successfully authenticated
     *
     * @param networkInfo        the {@link NetworkInfo} information of the current network
     */
    void onLoginSuccess(NetworkInfo networkInfo);

    /**
     * Called when a managed network may be already authenticated
     *
     * @param networkInfo        the {@link NetworkInfo} information of the current network
     */
    void onAlreadyConnected(NetworkInfo networkInfo);

    /**
     * Called when a managed network hasn't been successfully authenticated
     *
     * @param errorResult        the cause of the authenticating error
     * @param networkInfo        the {@link NetworkInfo} information of the current network
     */
    void onLoginFailure(WisprResult errorResult, NetworkInfo networkInfo);

    /**
     * Called when a managed network hasn't been successfully authenticated due to an exception
     *
     * @param exception          the exception
     * @param networkInfo        the {@link NetworkInfo} information of the current network
     */
    void onInternalError(WisprLoginException exception, NetworkInfo networkInfo);

    /**
     * Called when a managed network connection is not authenticated
     *
     * @param fonNetworkType        the {@link ManagedNetworkUtil.FonNetworkType} of the current network
     * @param networkInfo           the {@link NetworkInfo} information of the current network
     */
    void onAuthenticationError(ManagedNetworkUtil.FonNetworkType fonNetworkType, NetworkInfo networkInfo);
}
