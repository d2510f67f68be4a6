package com.torsarix.provisioningsdk.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarix.provisioningsdk.callback.ConfigurationResultCallback;
import com.torsarix.provisioningsdk.callback.CreateUserResultCallback;
import com.torsarix.provisioningsdk.callback.HspCredentialPropertiesesultCallback;
import com.torsarix.provisioningsdk.callback.ProvisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.UnprovisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.ValidateUserResultCallback;
import com.torsarix.provisioningsdk.model.Anp;
import com.torsarix.provisioningsdk.model.ManagedNetworkResponse;
import com.torsarix.provisioningsdk.model.ProvisioningResponse;
import com.torsarix.provisioningsdk.model.swagger.SimBasedIdentification;
import com.torsarix.provisioningsdk.model.swagger.Vnp;

import java.util.List;

/**
 * Provisioning interface
 * <ul>
 * <li>{@link #getConfiguration}</li>
 * <li>{@link #provisionDevice}</li>
 * <li>{@link #unprovisionDevice}</li>
 * <li>{@link #getProvision}</li>
 * <li>{@link #isManagedNetwork}</li>
 * <li>{@link #getManagedNetwork}</li>
 * <li>{@link #getVnpForSsid}</li>
 * <li>{@link #getHspCredentialProperties}</li>
 * <li>{@link #getTrackedUsersPercentage}</li>
 * <li>{@link #addUserAnp}</li>
 * <li>{@link #updateUserAnp}</li>
 * <li>{@link #removeUserAnp}</li>
 * <li>{@link #removeUserAnpByBssid}</li>
 * <li>{@link #createUser}</li>
 * <li>{@link #validateUser}</li>
 * <li>{@link #destroy}</li>
 * </ul>
 */
public interface ProvisioningApi {

    /**
     * Adds a network of the user
     *
     * @param anp the network to add
     * @return true if it was added, false if its BSSID is already stored
     */
    boolean addUserAnp(@NonNull Anp anp);

    /**
     * Creates a SIM-based user; the server sends a validation code to its phone number
     *
     * @param simBasedIdentification the phone number and the operators of the SIM
     * @param callback               the result
     */
    void createUser(@NonNull SimBasedIdentification simBasedIdentification, @NonNull CreateUserResultCallback callback);

    /**
     * Releases the builder and the singleton instance
     */
    void destroy();

    /**
     * Gets the configuration of the client: the stored one while its token is valid, otherwise a
     * new one downloaded with a new token
     *
     * @param callback the result, called on a worker thread
     */
    void getConfiguration(@NonNull ConfigurationResultCallback callback);

    /**
     * Gets the username prefix and EAP anonymous identity for a network of the HSP
     *
     * @param clientUserName the client username
     * @param ssid           the network name
     * @param callback       the result, called on a worker thread
     */
    void getHspCredentialProperties(@NonNull String clientUserName, @NonNull String ssid,
                                    @NonNull HspCredentialPropertiesesultCallback callback);

    /**
     * Gets how a network is managed: captive portal, EAP, a network of the user, or none
     *
     * @param ssid  the network name
     * @param bssid the access point
     * @return the managed network, NONE if it is not managed
     */
    ManagedNetworkResponse getManagedNetwork(@Nullable String ssid, @Nullable String bssid);

    /**
     * Gets what the device is provisioned with
     *
     * @return the provision, null if the device is not provisioned
     */
    ProvisioningResponse getProvision();

    /**
     * Gets the percentage of users whose analytics are tracked
     *
     * @return a percentage, 100 if none is stored
     */
    int getTrackedUsersPercentage();

    /**
     * Gets the VNPs that offer a network
     *
     * @param ssid the network name
     * @return the VNPs, empty if none
     */
    List<Vnp> getVnpForSsid(String ssid);

    /**
     * Tells whether a network is managed
     *
     * @param ssid  the network name
     * @param bssid the access point
     * @return true if a VNP offers the SSID or the user added the BSSID
     */
    boolean isManagedNetwork(@Nullable String ssid, @Nullable String bssid);

    /**
     * Provisions the device with the VNPs of the HSP; the server is asked at most once a day
     *
     * @param callback the result
     */
    void provisionDevice(@NonNull ProvisionDeviceResultCallback callback);

    /**
     * Removes all the networks of the user
     */
    void removeUserAnp();

    /**
     * Removes a network of the user
     *
     * @param bssid the access point
     * @return true if it was removed
     */
    boolean removeUserAnpByBssid(@NonNull String bssid);

    /**
     * Removes the stored provision, configuration and tokens
     *
     * @param callback the result, may be null
     */
    void unprovisionDevice(UnprovisionDeviceResultCallback callback);

    /**
     * Updates a network of the user, or adds it if its BSSID is not stored
     *
     * @param anp the network
     * @return true if it was updated
     */
    boolean updateUserAnp(@NonNull Anp anp);

    /**
     * Validates a SIM-based user with the code the server sent
     *
     * @param simBasedIdentification the phone number, the operators of the SIM and the code
     * @param callback               the credential of the user
     */
    void validateUser(@NonNull SimBasedIdentification simBasedIdentification, @NonNull ValidateUserResultCallback callback);
}
