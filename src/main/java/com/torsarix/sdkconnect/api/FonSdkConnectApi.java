package com.torsarix.sdkconnect.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.provisioningsdk.callback.CreateUserResultCallback;
import com.torsarix.provisioningsdk.callback.ValidateUserResultCallback;
import com.torsarix.provisioningsdk.model.Anp;
import com.torsarix.sdkconnect.listener.provisioning.ProvisioningResultListener;
import com.torsarix.sdkconnect.model.WifiSession;
import com.torsarix.sdkconnect.model.WifiStatus;

import java.util.List;

/**
 *
 * The API of this class manages FonSDKConnect.
 */
public interface FonSdkConnectApi {

    /**
     * Method to start the FONSDKConnect
     *
     * @param fonSdkConnectListener used to receive state changes.
     */
    void start(@NonNull ProvisioningResultListener fonSdkConnectListener);

    /**
     * WifiStatus of the FONSDKConnect
     *
     * @return a WIFISTATUS object with this information, see com.torsarix.sdkconnect.model.WifiStatus
     */
    WifiStatus status();

    /**
     * This method returns the last establish wifi session if any
     */
    WifiSession getLastWifiSession();

    /**
     * Stops the FONSDKConnect processing, once stop() is invoke you need to invoke start() again to continue processing
     * WIFI networks again.
     *
     */
    void stop();

    /**
     * This partially deletes all info from FONSDKConnect.....
     */
    void reset();

    /**
     * The outcome is reported only through the callback, since the method itself returns nothing.
     */
    @Deprecated
    void createUser(@NonNull String username, @NonNull CreateUserResultCallback fonSdkConnectCreateUserListener);

    /**
     * Like createUser, the result is reported only through the callback argument.
     */
    @Deprecated
    void validateUser(@NonNull String username, @NonNull String password,
                      @NonNull ValidateUserResultCallback fonSdkConnectValidateUserListener);

    /**
     * This method gets the current selected QoeMode
     */
    QoeMode getCurrentQoeMode();

    /**
     * This method sets the selected QoeMode
     *
     * @param selectedQoeMode the QoeMode to select
     */
    boolean setCurrentQoeMode(QoeMode selectedQoeMode);

    /**
     * This method resets the QoeMode back to default
     */
    boolean setDefaultQoeMode();

    /**
     * This method return all available QoeModes
     */
    List<QoeMode> getAvailableQoeModes();

    /**
     * Gets a list of the current whitelisted networks
     */
    List<WhitelistedNetwork> getWhitelist();

    /**
     * Single-network form, returning a boolean outcome like the other whitelist mutators.
     */
    boolean addToWhitelist(@NonNull Anp anp);

    /**
     * Bulk form. Both overloads take a reference type, so a bare null argument does not compile
     * without a cast.
     */
    boolean addToWhitelist(@NonNull List<Anp> anps);

    /**
     * Removes the entire list of whitelisted networks
     *
     * @return true if update is successful otherwise false
     */
    boolean clearWhitelist();

    /**
     * Removes the whitelisted network with matching ssid and bssid.
     * Returns false if its not found or if invalid arguments are present.
     *
     * @return true if delete is completed successfully
     * false if no network found or invalid arguments are present
     */
    boolean deleteWhitelist(@Nullable String ssid, @Nullable String bssid);

    /**
     * @return true of the whitelisted network has been updated or false if it has not
     */
    boolean updateWhitelist(Anp anp);


    /**
     * Get the current wifi blacklist
     * @return list of blacklisted networks
     */
    List<BlacklistedNetwork> getBlacklist();

    /**
     * Removes the complete networkList of blacklisted networks
     * @return true if the delete finished successfully otherwise false
     */
    boolean clearBlacklist();

    /**
     * Removes a blacklisted network
     */
    boolean deleteBlacklistedNetwork(String bssid, String securityType);

}
