package com.torsarix.connectivitysdk.api;

import android.app.Application;
import android.support.annotation.NonNull;

import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.connectivitysdk.listener.ConnectivitySdkConnectionListener;
import com.torsarix.connectivitysdk.listener.FonSdkListener;
import com.torsarix.connectivitysdk.listener.NetworkConnectivitySdkListener;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.sdk.api.FonSdkApi;
import com.torsarix.wisprsdk.api.WisprApi;
import com.torsarix.wpasdk.api.WpaApi;

/**
 * Contract of the Connectivity SDK. In ConnectivityApiImpl, registerNetworkStateChange and
 * processQoeAdvice do nothing useful until register has run, and unregister may be called before
 * register.
 */
public interface ConnectivityApi {

    /**
     * Method that register all event handlers fot the SDK
     *
     * @param application                    needed to initialize the Connectivity SDK
     * @param fonSdkApi                      instance of the FON SDK api
     * @param wisprApi                       instance of the Wispr SDK api
     * @param provisioningApi                instance of the Provisioning SDK api
     * @param wpaApi                         instance of the WPA SDK api
     * @param fonSdkListener                 listener for FonSdkApi
     * @param networkConnectivitySdkListener callback for receiving the result of internet check
     * @param connectivityListener           the connectivity listener, that SDK use to notify
     *                                       library consumer
     */
    void register(@NonNull final Application application,
                  @NonNull final FonSdkApi fonSdkApi,
                  @NonNull final WisprApi wisprApi,
                  @NonNull final ProvisioningApi provisioningApi,
                  @NonNull final WpaApi wpaApi,
                  @NonNull final FonSdkListener fonSdkListener,
                  @NonNull final NetworkConnectivitySdkListener networkConnectivitySdkListener,
                  @NonNull final ConnectivitySdkConnectionListener connectivityListener
    );

    /**
     * Method for starting network state change receiver
     *
     * @param application is necessary to register receiver
     */
    void registerNetworkStateChange(@NonNull final Application application);

    /**
     * Method that unregister all event handlers fot the SDK
     *
     * @param application needed to unregister the Connectivity SDK
     */
    void unregister(@NonNull final Application application);

    /**
     * Method for processing the QoE advice.
     *
     * @param qoeAdvice the QoE advice to process
     */
    void processQoeAdvice(QoeAdvice qoeAdvice);

    /**
     * In ConnectivityApiImpl this replaces the single stored listener rather than adding to a
     * list, so the listener passed to register is dropped.
     */
    void addConnectivitySdkConnectionListener(
            @NonNull final ConnectivitySdkConnectionListener connectivityListener);

}
