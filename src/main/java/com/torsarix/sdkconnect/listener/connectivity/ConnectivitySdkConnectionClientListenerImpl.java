/*
 * Turns connectivity SDK login callbacks into event objects and hands each one to a shared
 * Orchestrator. Each callback wraps its arguments in the matching event type and calls
 * orchestrate. The authentication-error callback does one extra thing first: it may record an
 * analytic through the firehose manager of the singleton API. It then orchestrates its event like
 * the others.
 */
package com.torsarix.sdkconnect.listener.connectivity;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivitysdk.listener.ConnectivitySdkConnectionListener;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.sdk.util.EventAttributeUtil;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.sdkconnect.core.Orchestrator;
import com.torsarix.sdkconnect.events.connectivity.OnAlreadyConnected;
import com.torsarix.sdkconnect.events.connectivity.OnAuthenticationError;
import com.torsarix.sdkconnect.events.connectivity.OnInternalError;
import com.torsarix.sdkconnect.events.connectivity.OnLoginError;
import com.torsarix.sdkconnect.events.connectivity.OnLoginSuccess;
import com.torsarix.sdkconnect.events.connectivity.OnPerformingLogin;
import com.torsarix.sdkconnect.util.FonNetworkTypeUtil;
import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.wispr.WisprResult;

public class ConnectivitySdkConnectionClientListenerImpl implements ConnectivitySdkConnectionListener {

    /**
     * Set once by the constructor and used by every callback; a null orchestrator makes the first
     * callback throw NullPointerException.
     */
    private Orchestrator orchestrator;

    public ConnectivitySdkConnectionClientListenerImpl(Orchestrator orchestrator) {
        this.orchestrator = orchestrator;
    }


    @Override
    public void onPerformingLogin(NetworkInfo network) {

        orchestrator.orchestrate(new OnPerformingLogin(network));
    }

    @Override
    public void onLoginSuccess(NetworkInfo network) {

        orchestrator.orchestrate(new OnLoginSuccess(network));
    }

    @Override
    public void onLoginFailure(WisprResult wisprResult, NetworkInfo fonNetworkInfo) {

        // The WISPr result and the network are passed into OnLoginError unchanged.
        orchestrator.orchestrate(new OnLoginError(wisprResult, fonNetworkInfo));
    }

    @Override
    public void onAlreadyConnected(NetworkInfo network) {

        orchestrator.orchestrate(new OnAlreadyConnected(network));
    }

    @Override
    public void onInternalError(WisprLoginException e, NetworkInfo network) {

        orchestrator.orchestrate(new OnInternalError(e, network));
    }

    @Override
    public void onAuthenticationError(ManagedNetworkUtil.FonNetworkType fonNetworkType, NetworkInfo fonNetworkInfo) {

        // The conversion may yield null, and then no analytic is saved, but the event below is
        // still orchestrated.
        String evenType = FonNetworkTypeUtil.convertFonNetworkTypeToEventType(fonNetworkType);

        // The analytic is recorded only when both the firehose manager and the event type exist.
        // It holds the event type, the package name, the version string and the network's SSID and
        // BSSID.
        if (FonSdkConnectApiImpl.getInstance().getFirehoseManager() != null && evenType != null) {
            FonSdkConnectApiImpl.getInstance().getFirehoseManager().saveData(
                    FonSdkConnectApiImpl.getInstance().getFirehoseManager().createFirehoseAnalytic(
                            evenType,
                            "com.torsarix.sdkconnect",
                            "4.1.4",
                            new EventAttributeUtil.NetworkBuilder(fonNetworkInfo.getSSID(), fonNetworkInfo.getBSSID())
                                    .build()));
        }

        // Runs after the analytic step whether or not an analytic was saved, so orchestration
        // never depends on it.
        orchestrator.orchestrate(new OnAuthenticationError(fonNetworkInfo, fonNetworkType));
    }
}
