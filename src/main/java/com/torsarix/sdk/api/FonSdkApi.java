package com.torsarix.sdk.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.ManagedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivitysdk.callback.QoeAdviceResultCallback;
import com.torsarix.provisioningsdk.callback.CreateUserResultCallback;
import com.torsarix.provisioningsdk.callback.ProvisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.UnprovisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.ValidateUserResultCallback;
import com.torsarix.provisioningsdk.model.Anp;
import com.torsarix.provisioningsdk.model.ManagedNetworkResponse;
import com.torsarix.provisioningsdk.model.ProvisioningResponse;
import com.torsarix.sdk.model.QoeSettings;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.callback.WisprLogoffResultCallback;

import java.util.List;

/**
 * The API of the FON SDK: provisioning, WISPr login, QoE advice and the white and black lists.
 */
public interface FonSdkApi {

    /**
     * Performs a WISPr login on the given network with the SDK user credential
     *
     * @param networkInfo              the network to log in
     * @param wisprLoginResultCallback receives the login result
     */
    void wisprLogin(@NonNull NetworkInfo networkInfo, @NonNull WisprLoginResultCallback wisprLoginResultCallback);

    /**
     * Performs a WISPr logoff on the given network
     *
     * @param networkInfo               the network to log off
     * @param wisprLogoffResultCallback receives the logoff result
     */
    void wisprLogoff(@NonNull NetworkInfo networkInfo, @NonNull WisprLogoffResultCallback wisprLogoffResultCallback);

    /**
     * Provisions the device with the managed networks of the user
     *
     * @param callBack receives the provisioning result
     */
    void provisionDevice(@NonNull ProvisionDeviceResultCallback callBack);

    /**
     * Removes the provisioning of the device
     *
     * @param callBack receives the result, may be null
     */
    void unprovisionDevice(UnprovisionDeviceResultCallback callBack);

    /**
     * @return the current provisioning or null
     */
    ProvisioningResponse getProvision();

    /**
     * @return true if the network is provisioned as managed
     */
    boolean isManagedNetwork(@Nullable String ssid, @Nullable String bssid);

    /**
     * @return how the provisioning classifies the network
     */
    ManagedNetworkResponse getManagedNetwork(@Nullable String ssid, @Nullable String bssid);

    /**
     * Creates a SIM based user for the phone number
     */
    void createUser(@NonNull String phoneNumberE164, @NonNull CreateUserResultCallback callback);

    /**
     * Validates a SIM based user with the received code
     */
    void validateUser(@NonNull String phoneNumberE164, @NonNull String validationCode,
                      @NonNull ValidateUserResultCallback callback);

    /**
     * Asks the running QoE for its current advice
     *
     * @param callback receives the advice or the failure
     */
    void getQoeAdvice(QoeAdviceResultCallback callback);

    /**
     * @return the QoE type and class that are running
     */
    QoeSettings getQoeSettings();

    /**
     * Starts the QoE advice, basic or advanced as the configuration allows
     */
    void startQoeAdvice();

    /**
     * Stops the QoE advice
     */
    void stopQoeAdvice();

    boolean setCurrentQoeMode(QoeMode qoeMode);

    boolean setDefaultQoeMode();

    QoeMode getCurrentQoeMode();

    List<QoeMode> getAvailableQoeModes();

    /**
     * Hands the given networks, together with the provisioned ones, to QoE as managed networks
     */
    boolean setQoeManagedNetworks(List<ManagedNetwork> managedNetworks);

    boolean addToWhitelist(@NonNull Anp anp);

    boolean addToWhitelist(@Nullable List<Anp> anpList);

    boolean updateWhitelist(Anp anp);

    List<WhitelistedNetwork> getWhitelist();

    boolean deleteWhitelist(@Nullable String ssid, @Nullable String bssid);

    boolean clearWhitelist();

    boolean addToBlacklist(String ssid, String bssid);

    List<BlacklistedNetwork> getBlacklist();

    boolean deleteBlacklistedNetwork(String ssid, String bssid);

    boolean clearBlacklist();

    /**
     * Releases the SDK; a new instance must be built afterwards
     */
    void destroy();
}
