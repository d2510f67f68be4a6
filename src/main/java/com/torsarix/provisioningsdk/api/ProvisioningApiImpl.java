/*
 * Keeps a device's provisioning state in shared preferences and answers questions about it: VNPs,
 * user-added ANPs, the Hsp, QoE profiles, the tracked-users percentage, tokens and an encrypted
 * configuration. Network work runs on newly started threads and reports through callbacks. Lookups
 * such as getManagedNetwork, isManagedNetwork and getVnpForSsid read the stored lists
 * synchronously. provisionDevice first runs the once-a-day version check in isProvisionVnpExpired,
 * and only when a newer Hsp version is found does it refetch VNPs, rebuild Passpoint entries and
 * replace the stored Hsp. Apart from the URL and token-manager getters, the public operations
 * first test mBuilder, which the constructor sets and destroy clears; after destroy they log
 * NEEDS_INSTANTIATION and return a default.
 */
package com.torsarix.provisioningsdk.api;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.exceptions.NoConnectivityException;
import com.torsarix.connectivity.android.model.ManagedNetworkType;
import com.torsarix.connectivity.android.util.UrlFormatUtil;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.util.log.FonLogManager;
import com.torsarix.provisioningsdk.callback.ConfigurationResultCallback;
import com.torsarix.provisioningsdk.callback.CreateUserResultCallback;
import com.torsarix.provisioningsdk.callback.HspCredentialPropertiesesultCallback;
import com.torsarix.provisioningsdk.callback.ProvisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.SimpleCallback;
import com.torsarix.provisioningsdk.callback.UnprovisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.ValidateUserResultCallback;
import com.torsarix.provisioningsdk.exception.ConfigurationException;
import com.torsarix.provisioningsdk.exception.ExceptionErrors;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.provisioningsdk.exception.SimBasedIdentificationException;
import com.torsarix.provisioningsdk.manager.ConfigurationManager;
import com.torsarix.provisioningsdk.manager.ConfigurationTokenServiceManager;
import com.torsarix.provisioningsdk.manager.PasspointManager;
import com.torsarix.provisioningsdk.manager.ProvisioningTokenServiceManager;
import com.torsarix.provisioningsdk.manager.SharedPreferencesManager;
import com.torsarix.provisioningsdk.model.Anp;
import com.torsarix.provisioningsdk.model.Configuration;
import com.torsarix.provisioningsdk.model.HspCredentialProperties;
import com.torsarix.provisioningsdk.model.ManagedNetworkAnpOpen;
import com.torsarix.provisioningsdk.model.ManagedNetworkAnpWpa;
import com.torsarix.provisioningsdk.model.ManagedNetworkCaptive;
import com.torsarix.provisioningsdk.model.ManagedNetworkEap;
import com.torsarix.provisioningsdk.model.ManagedNetworkNone;
import com.torsarix.provisioningsdk.model.ManagedNetworkResponse;
import com.torsarix.provisioningsdk.model.ProvisioningResponse;
import com.torsarix.provisioningsdk.model.SimBasedIdentificationUserCredential;
import com.torsarix.provisioningsdk.model.found.AnpFound;
import com.torsarix.provisioningsdk.model.swagger.CaptivePortal;
import com.torsarix.provisioningsdk.model.swagger.EapSsid;
import com.torsarix.provisioningsdk.model.swagger.Hotspots20;
import com.torsarix.provisioningsdk.model.swagger.Hsp;
import com.torsarix.provisioningsdk.model.swagger.QoeProfile;
import com.torsarix.provisioningsdk.model.swagger.SimBasedIdentification;
import com.torsarix.provisioningsdk.model.swagger.Ssid;
import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.provisioningsdk.rest.ConfigurationRestClient;
import com.torsarix.provisioningsdk.rest.HspRestClient;
import com.torsarix.provisioningsdk.rest.SimBasedIdentificationRestClient;
import com.torsarix.provisioningsdk.util.AnpUtil;
import com.torsarix.provisioningsdk.util.CaptivePortalUtil;
import com.torsarix.provisioningsdk.util.EapSsidUtil;
import com.torsarix.provisioningsdk.util.HspUtil;
import com.torsarix.provisioningsdk.util.TokenMappings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton that implements {@link ProvisioningApi} interface. It should be initialized with
 * {@code getInstance(builder)} in order to be instantiated for the first time.
 * <p>
 * Method {@code getProvision()} returns a ProvisioningResponse if the device has been provisioned, otherwise null.
 *
 * @see ProvisioningApi
 * @see ProvisioningApiImpl.Builder
 * @see ProvisioningResponse
 */
public class ProvisioningApiImpl implements ProvisioningApi {

    /**
     * Returned by getTrackedUsersPercentage when the instance has been destroyed or no percentage
     * has been stored.
     */
    private static final int DEFAULT_TRACKED_USER_PERCENT = 100;
    private static final Class LOG_CLASS = ProvisioningApiImpl.class;
    private static final String LOG_TAG = "PROVISIONING-API";
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000; the minimum gap in milliseconds between two Hsp
     * version checks in isProvisionVnpExpired.
     */
    private static final long ONE_DAY = 86400000;
    /**
     * Volatile so the double-checked locking in getInstance(Builder) publishes a fully constructed
     * object to other threads; destroy sets it back to null.
     */
    private static volatile ProvisioningApiImpl sSoleInstance;
    private ConfigurationTokenServiceManager configurationTokenServiceManager;
    private ConfigurationManager configurationManager;
    private ProvisioningTokenServiceManager provisioningTokenServiceManager;
    /**
     * A copy of the caller's Builder holding formatted URLs; it is null after destroy, and every
     * guarded method treats null as not instantiated.
     */
    private Builder mBuilder;
    /**
     * The single gateway to persisted state; each lookup and update here goes through it,
     * including those made from worker threads.
     */
    private SharedPreferencesManager sharedPreferencesManager;

    //private constructor.
    private ProvisioningApiImpl(Builder builder) {
        // Only logs PRIVATE_CONSTRUCTOR_ERROR when an instance already exists; construction still
        // continues.
        if (sSoleInstance != null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.PRIVATE_CONSTRUCTOR_ERROR.toString());
        }

        FonLogManager.initialize(true);

        // The stored Builder is a new copy whose provisioning and configuration URLs have passed
        // through UrlFormatUtil.formatUrlEnd, so the managers below and the two base-URL getters
        // see that formatted form rather than the caller's raw strings.
        mBuilder = new Builder(
                builder.application,
                builder.provisioningClientId,
                builder.provisioningClientSecret,
                UrlFormatUtil.formatUrlEnd(builder.provisioningUrl),
                builder.configurationClientId,
                builder.configurationClientSecret,
                UrlFormatUtil.formatUrlEnd(builder.configurationUrl),
                builder.clientUsername,
                builder.clientPassword,
                builder.clientHsp);

        // The two token managers each receive their own client ID, secret and URL; the Application
        // is the only thing they share.
        provisioningTokenServiceManager = new ProvisioningTokenServiceManager(
                mBuilder.application,
                mBuilder.provisioningClientId,
                mBuilder.provisioningClientSecret,
                mBuilder.provisioningUrl);
        configurationTokenServiceManager = new ConfigurationTokenServiceManager(
                mBuilder.application,
                mBuilder.configurationClientId,
                mBuilder.configurationClientSecret,
                mBuilder.configurationUrl);
        configurationManager = new ConfigurationManager(mBuilder.application);
        sharedPreferencesManager = new SharedPreferencesManager(mBuilder.application);
    }

    /**
     * Only clears the static reference; destroy nulls mBuilder before calling this.
     */
    private static void destroyInstance() {
        sSoleInstance = null;
    }

    /**
     * Returns null before the first getInstance(Builder) call and after destroy; it never creates
     * an instance.
     */
    public static ProvisioningApiImpl getInstance() {
        return sSoleInstance;
    }

    /**
     * Get an instance of this class or instantiate it if it hasn't been previously instantiated.
     *
     * @param builder an object that contains all the information necessary to instantiate the class
     * @return         an instance of this class
     */
    public static ProvisioningApiImpl getInstance(final Builder builder) {

        // Double-checked locking: the unsynchronized test skips the lock once an instance exists,
        // and the second test inside the lock stops two threads that both saw null from building
        // two instances. When an instance already exists, the given builder is ignored entirely.
        if (sSoleInstance == null) {
            synchronized (ProvisioningApiImpl.class) { //thread safe
                if (sSoleInstance == null) {
                    sSoleInstance = new ProvisioningApiImpl(builder);
                }
            }
        }
        return sSoleInstance;
    }

    /**
     * Scans the stored ANPs for the first exact BSSID match. A matching entry with a null or ""
     * password yields OPEN_USER, one with any non-empty password yields WPA_USER, and no match
     * yields a NONE response.
     */
    private ManagedNetworkResponse getNetworkManagedAnp(@NonNull final List<Anp> anpList, @NonNull final String bssid) {
        for (final Anp anp : anpList) {
            if (bssid.equals(anp.getBssid())) {
                if ((anp.getPassword() == null) || anp.getPassword().isEmpty()) {
                    final ManagedNetworkAnpOpen managedNetworkAnpOpen = new ManagedNetworkAnpOpen(ManagedNetworkType
                            .OPEN_USER);
                    managedNetworkAnpOpen.setAnp(anp);
                    return managedNetworkAnpOpen;
                } else {
                    final ManagedNetworkAnpWpa managedNetworkAnpWpa = new ManagedNetworkAnpWpa(ManagedNetworkType
                            .WPA_USER);
                    managedNetworkAnpWpa.setAnp(anp);
                    return managedNetworkAnpWpa;
                }
            }
        }

        return new ManagedNetworkNone(ManagedNetworkType.NONE);
    }

    /**
     * Looks only inside the first VNP that has a captive portal listing this SSID. Every portal of
     * that VNP whose SSID list contains it is collected, and a portal that lists the same SSID
     * twice is added twice. Later VNPs are not scanned once a match is found.
     */
    private ManagedNetworkResponse getNetworkManagedCaptive(
            @NonNull final List<Vnp> vNpsList,
            @NonNull final String ssid) {

        // Starts as NONE so callers can tell from the type alone whether anything matched.
        final ManagedNetworkCaptive managedNetworkCaptive = new ManagedNetworkCaptive(ManagedNetworkType.NONE);
        final List<CaptivePortal> captivePortalList = new ArrayList<>();
        boolean captivePortalFound = false;

        for (final Vnp vNp : vNpsList) {
            for (final CaptivePortal captivePortal : vNp.getCaptivePortals()) {
                for (final Ssid captiveSsid : captivePortal.getSsids()) {
                    if (ssid.equals(captiveSsid.getId())) {
                        captivePortalList.add(captivePortal);
                        captivePortalFound = true;
                    }
                }
            }
            if (captivePortalFound) {
                break;
            }
        }

        if (!captivePortalList.isEmpty()) {
            managedNetworkCaptive.setManagedNetworkType(ManagedNetworkType.CAPTIVE);
            managedNetworkCaptive.setCaptivePortalList(captivePortalList);

            // The username prefix comes from the stored Hsp and VNPs, not from the matched portal.
            // If HspUtil finds no credential property, the response is still CAPTIVE but its
            // prefix is never set.
            final Hsp hsp = sharedPreferencesManager.loadHsp();
            final List<Vnp> vnps = sharedPreferencesManager.loadVnps();

            final HspCredentialProperties propertyToUse = HspUtil.findHspCredentialProperty(ssid, hsp, vnps);
            if (propertyToUse != null) {
                managedNetworkCaptive.setUserNamePrefix(propertyToUse.getUsernamePrefix());
            }
        }

        return managedNetworkCaptive;
    }

    /**
     * Uses the same first-matching-VNP rule as the captive lookup: all EAP SSIDs of that VNP with
     * this id are gathered, and the CA certificate list comes from that same VNP, so certificates
     * from different VNPs are never mixed.
     */
    private ManagedNetworkResponse getNetworkManagedEap(
            @NonNull final List<Vnp> vNpsList,
            @NonNull final String ssid) {

        final ManagedNetworkEap managedNetworkEap = new ManagedNetworkEap(ManagedNetworkType.NONE);
        final List<EapSsid> eapSsidList = new ArrayList<>();
        List eapCaCertificateList = new ArrayList<>();
        boolean eapSsidListFound = false;

        for (final Vnp vNp : vNpsList) {
            for (final EapSsid eapSsid : vNp.getEapSsids()) {
                if (ssid.equals(eapSsid.getSsid().getId())) {
                    eapSsidList.add(eapSsid);
                    eapCaCertificateList = vNp.getEapCaCertificates();
                    eapSsidListFound = true;
                }
            }
            if (eapSsidListFound) {
                break;
            }
        }

        // The type becomes EAP only when at least one SSID matched; otherwise the NONE-typed
        // response is returned without either list being set.
        if (!eapSsidList.isEmpty()) {
            managedNetworkEap.setManagedNetworkType(ManagedNetworkType.EAP);
            managedNetworkEap.setEapSsidList(eapSsidList);
            managedNetworkEap.setEapCaCertificateList(eapCaCertificateList);
        }

        return managedNetworkEap;
    }

    /**
     * Reports true through the callback only when a newer Hsp version was found and stored, and
     * false when the last check was under a day ago or the server version is not higher. For
     * example, a check 25 hours ago gives 90,000,000 ms ≥ ONE_DAY, so a fetch runs; one 2 hours
     * ago gives 7,200,000 ms, so onSuccess(false) is called at once on the caller's thread.
     */
    private void isProvisionVnpExpired(final SimpleCallback<Boolean, Exception> callback) {
        final long lastCheckDate = sharedPreferencesManager.loadHspCheckDate();
        long expiration = System.currentTimeMillis() - lastCheckDate;

        if (expiration >= ONE_DAY) {
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "Checking for Hsp updates");
            // Read before the thread starts, so the comparison uses the version stored at call
            // time.
            final int versionOnDevice = sharedPreferencesManager.loadHspVersion();

            new Thread(new Runnable() {
                @Override
                public void run() {

                    HspRestClient.getHspAsync(mBuilder.clientHsp, new SimpleCallback<Hsp, ProvisioningException>() {
                        @Override
                        public void onError(final ProvisioningException error) {
                            // On an expired OAuth token, the stored provisioning token is deleted
                            // and the whole check restarts. Because the check date was not saved,
                            // the gap still exceeds ONE_DAY and a new fetch thread starts. Any
                            // other error goes to the callback unchanged.
                            if (error.getMessage().equals(ExceptionErrors.OAUTH_EXPIRED.toString())) {
                                sharedPreferencesManager.deleteProvisioningToken();
                                isProvisionVnpExpired(callback);
                            } else {
                                callback.onError(error);
                            }
                        }

                        @Override
                        public void onSuccess(final Hsp hsp) {

                            // The check date is saved on every successful fetch, even when the
                            // version is unchanged, so the next check waits another day.
                            sharedPreferencesManager.saveHspCheckDate(System.currentTimeMillis());

                            // The versions are compared as integers. For example, a stored 3 and a
                            // server "4" stores 4, the tracked percentage and the profiles, then
                            // reports true; a server "3" reports false. A non-numeric version
                            // string makes Integer.parseInt throw on this worker thread.
                            if (versionOnDevice < Integer.parseInt(hsp.getVersion())) { //update the provisioning api
                                sharedPreferencesManager.saveHspVersion(Integer.parseInt(hsp.getVersion()));
                                sharedPreferencesManager.saveTrackedUsersPercentage(hsp.getTrackedUsersPercentage());

                                // Three fixed profiles, built from constants here rather than from
                                // the Hsp, replace the stored QoE list on every version update.
                                final List<QoeProfile> qoeProfileList = new ArrayList<>();

                                final QoeProfile QoeProfileBalanced = new QoeProfile(
                                        "Balanced",
                                        true,
                                        55,
                                        10,
                                        35,
                                        10);
                                qoeProfileList.add(QoeProfileBalanced);

                                final QoeProfile QoeProfileWifiPreferred = new QoeProfile(
                                        "Wifi Preferred",
                                        false,
                                        55,
                                        0,
                                        0,
                                        10);
                                qoeProfileList.add(QoeProfileWifiPreferred);

                                final QoeProfile QoeProfileBestNetwork = new QoeProfile(
                                        "Best Network",
                                        false,
                                        90,
                                        10,
                                        100,
                                        10);
                                qoeProfileList.add(QoeProfileBestNetwork);

                                sharedPreferencesManager.saveQoeProfiles(qoeProfileList);
                                callback.onSuccess(true);
                            } else {
                                callback.onSuccess(false);
                            }
                        }
                    });
                }
            }).start();
        } else {
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "Hsp needn't to check for updates");
            callback.onSuccess(false);
        }
    }

    /**
     * The ANP list is saved back even when nothing was added. When the stored list is null,
     * nothing is saved and false is returned.
     */
    @Override
    public boolean addUserAnp(
            @NonNull final Anp anp2) {
        boolean result = false;
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            List<Anp> anps = sharedPreferencesManager.loadAnps();
            if (anps != null) {
                // The duplicate check is by BSSID only; an entry with the same BSSID but a
                // different SSID or password is not added, and the existing one is kept.
                final AnpFound anpFound = AnpUtil.findBssidOnAnpList(anps, anp2.getBssid());
                if (!anpFound.isFound()) {
                    // addedOn is stamped here with the current time, overwriting any value the
                    // caller set.
                    anp2.setAddedOn(System.currentTimeMillis());
                    anps.add(anp2);
                    result = true;
                }
                sharedPreferencesManager.saveAnp(anps);
            }
            if (result) {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, anp2.getSsid() + "[" + anp2.getBssid() + "] added");
            } else {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, anp2.getSsid() + "[" + anp2.getBssid() + "] not added. " +
                        "BSSID " + "already " + "exists!");
            }
        }
        return result;
    }

    /**
     * The REST call runs on a new thread and this method returns at once; the callback fires from
     * whichever thread SimBasedIdentificationRestClient reports on.
     */
    @Override
    public void createUser(
            @NonNull final SimBasedIdentification simBasedIdentification,
            @NonNull final CreateUserResultCallback callback) {
        if (mBuilder != null) {
            final Thread t = new Thread(new Runnable() {
                @Override
                public void run() {

                    SimBasedIdentificationRestClient.createUser(simBasedIdentification, new SimpleCallback<Void,
                            SimBasedIdentificationException>() {
                        @Override
                        public void onError(final SimBasedIdentificationException error) {
                            callback.onFailure(error);
                        }

                        @Override
                        public void onSuccess(final Void result) {
                            callback.onSuccess();
                        }
                    });
                }
            });
            t.start();
        } else {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        }
    }

    /**
     * Any holder of a reference keeps the object, but with mBuilder null its guarded methods only
     * log and return defaults. The next getInstance(Builder) then builds a fresh instance.
     */
    @Override
    public void destroy() {
        if (sSoleInstance != null) {
            //work around... this class becomes a non-working singleton... anyway, with this, builder and depending
            // classes gets a potential GC target
            mBuilder = null;
            destroyInstance();
        }
    }

    /**
     * Works on a worker thread in three steps: it checks the cached configuration token's expiry,
     * renews the token if needed, then either uses the stored encrypted configuration or fetches
     * and caches a new one.
     */
    @Override
    public void getConfiguration(@NonNull final ConfigurationResultCallback callback) {

        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            final Thread t = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Starts as expired, so a missing token leads straight to renewal.
                    boolean isTokenExpired = true;
                    final String token =
                            //First check if ConfigurationTokenServiceManager has a token
                            configurationTokenServiceManager.preferencesManager.loadConfigurationToken();
                    if (token != null) {
                        final Map<String, Object> mappings = TokenMappings.from(token);
                        // The exp claim is read as a Double holding seconds since the epoch, which
                        // the multiplication by 1000 into milliseconds shows.
                        final double tokeExpirationDouble = (Double) mappings.get("exp");
                        // The cast applies to the double before the multiplication, so the
                        // fraction is dropped first: exp 1000.7 becomes 1000 and then 1,000,000
                        // ms. A result at or before the current time counts as expired.
                        final long expiresAt = (long) tokeExpirationDouble * 1000;
                        isTokenExpired = (expiresAt - System.currentTimeMillis()) <= 0;
                    }

                    boolean isTokenRenewed = false;
                    if (isTokenExpired) {
                        try {
                            // Only NoConnectivityException is handled here. It reports failure and
                            // ends the thread, so an expired token while offline never falls back
                            // to the cached configuration.
                            configurationTokenServiceManager.getConfigurationToken(true);
                            isTokenRenewed = true;
                        } catch (final NoConnectivityException e) {
                            callback.onFailure(e);
                            return;
                        }
                    }

                    final ConfigurationManager configurationManager1 = configurationManager;
                    final String configId = mBuilder.configurationClientId;
                    Configuration configuration = null;
                    String encryptedConfiguration = null;
                    if (!isTokenRenewed) {
                        //a renewed token always fetches the configuration again, otherwise the cached one is used
                        encryptedConfiguration = configurationManager1.preferencesManager.loadConfiguration();
                    }
                    // For example, a valid token with a cached string decrypts without network
                    // access; a renewed token skips the cache, then fetches, saves and decrypts; a
                    // fetch returning null leaves configuration null.
                    if (encryptedConfiguration != null) {
                        configuration = configurationManager1.decryptConfiguration(encryptedConfiguration);
                    } else {
                        encryptedConfiguration = ConfigurationRestClient.fetchConfiguration(configId);
                        if (encryptedConfiguration != null) {
                            configurationManager1.preferencesManager.saveConfiguration(encryptedConfiguration);
                            configuration = configurationManager1.decryptConfiguration(encryptedConfiguration);
                        }
                    }

                    // A null result from either decryption or the fetch ends in
                    // CONFIGURATION_ERROR.
                    if (configuration != null) {
                        callback.onSuccess(configuration);
                    } else {
                        callback.onFailure(new ConfigurationException(ExceptionErrors.CONFIGURATION_ERROR.toString()));
                    }
                }
            });
            t.start();
        }
    }

    /**
     * Get the base URL that is used from this Configuration API
     *
     * @return a string representing a URL
     */
    public String getConfigurationBaseUrl() {
        return mBuilder.configurationUrl;
    }

    /**
     * Gives access to the Configuration Token service manager.
     *
     * @return {@link ConfigurationTokenServiceManager}
     */
    public ConfigurationTokenServiceManager getConfigurationTokenServiceManager() {
        // Reads the manager from the current singleton rather than from this object.
        return sSoleInstance.configurationTokenServiceManager;
    }

    /**
     * The lookup depends only on the SSID and the stored Hsp and VNPs. It runs on a new thread and
     * reports HSP_CREDENTIAL_PROPERTIES_ERROR when HspUtil finds nothing.
     */
    @Override
    public void getHspCredentialProperties(
            @NonNull final String clientUserName, @NonNull final String ssid,
            @NonNull final HspCredentialPropertiesesultCallback callback) {
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            final Thread t = new Thread(new Runnable() {
                @Override
                public void run() {

                    final Hsp hsp = sharedPreferencesManager.loadHsp();
                    final List<Vnp> vnps = sharedPreferencesManager.loadVnps();

                    final HspCredentialProperties propertyToUse = HspUtil.findHspCredentialProperty(ssid, hsp, vnps);

                    if (propertyToUse != null) {
                        callback.onSuccess(propertyToUse);
                    } else {
                        callback.onFailure(new ProvisioningException(ExceptionErrors.HSP_CREDENTIAL_PROPERTIES_ERROR
                                .toString()));
                    }
                }
            });
            t.start();
        }
    }

    /**
     * Resolves the network kind in a fixed priority: captive portal, then EAP, both matched by
     * SSID, then user ANP matched by BSSID. An SSID listed both as captive and as EAP is reported
     * as CAPTIVE.
     */
    @Override
    public ManagedNetworkResponse getManagedNetwork(
            @Nullable final String ssid, @Nullable final String bssid) {

        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            // A null SSID short-circuits to NONE even when the BSSID belongs to a stored ANP.
            if (ssid == null) {
                return new ManagedNetworkNone(ManagedNetworkType.NONE);
            }

            final List<Vnp> vnpsList = sharedPreferencesManager.loadVnps();
            final List<Anp> anpList = sharedPreferencesManager.loadAnps();

            // A missing list, or two empty lists, returns NONE before any scanning.
            if ((vnpsList == null) || (anpList == null)) {
                return new ManagedNetworkNone(ManagedNetworkType.NONE);
            }

            if (vnpsList.isEmpty() && anpList.isEmpty()) {
                return new ManagedNetworkNone(ManagedNetworkType.NONE);
            }

            // isManagedNetwork acts as a gate across all VNPs and ANPs; the detailed responses
            // below are built only when it reports true.
            if (!isManagedNetwork(ssid, bssid)) {
                return new ManagedNetworkNone(ManagedNetworkType.NONE);
            }

            ManagedNetworkResponse managedNetworkResponse = getNetworkManagedCaptive(vnpsList, ssid);
            if (managedNetworkResponse.getManagedNetworkType() == ManagedNetworkType.CAPTIVE) {
                return managedNetworkResponse;
            }

            managedNetworkResponse = getNetworkManagedEap(vnpsList, ssid);
            if (managedNetworkResponse.getManagedNetworkType() == ManagedNetworkType.EAP) {
                return managedNetworkResponse;
            }

            // A null BSSID can still match captive or EAP above, but never an ANP.
            if (bssid == null) {
                return new ManagedNetworkNone(ManagedNetworkType.NONE);
            }

            managedNetworkResponse = getNetworkManagedAnp(anpList, bssid);
            if ((managedNetworkResponse.getManagedNetworkType() == ManagedNetworkType.OPEN_USER) ||
                    (managedNetworkResponse.getManagedNetworkType() == ManagedNetworkType.WPA_USER)) {
                return managedNetworkResponse;
            }

            // Reached when the gate passed but the ANP lookup returned NONE.
            return new ManagedNetworkNone(ManagedNetworkType.NONE);
        }

        return new ManagedNetworkNone(ManagedNetworkType.NONE);
    }

    /**
     * Returns null when VNPs are missing or empty or QoE profiles are missing; a null ANP list is
     * passed into the response as is.
     */
    @Override
    public ProvisioningResponse getProvision() {
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            final List<Vnp> vnps = sharedPreferencesManager.loadVnps();
            final List<Anp> anps = sharedPreferencesManager.loadAnps();
            final List<QoeProfile> qoeProfiles = sharedPreferencesManager.loadQoeProfiles();
            if (vnps == null || vnps.isEmpty() || qoeProfiles == null) {
                return null;
            }
            return new ProvisioningResponse(vnps, anps, qoeProfiles);
        }
        return null;
    }

    /**
     * Get the base URL that is used from this Provisioning API
     *
     * @return a string representing a URL
     */
    public String getProvisioningBaseUrl() {
        return mBuilder.provisioningUrl;
    }

    /**
     * Gives access to the Provisioning Token service manager.
     *
     * @return {@link ProvisioningTokenServiceManager}
     */
    public ProvisioningTokenServiceManager getProvisioningTokenServiceManager() {
        return sSoleInstance.provisioningTokenServiceManager;
    }

    /**
     * The percentage is stored as a string and parsed here: "25" returns 25, and nothing stored
     * returns 100.
     */
    @Override
    public int getTrackedUsersPercentage() {
        int trackedUserPercent = DEFAULT_TRACKED_USER_PERCENT;
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            final String storedPercent = sharedPreferencesManager.loadTrackedUsersPercentage();
            if (storedPercent != null) {
                trackedUserPercent = Integer.parseInt(storedPercent);
            }
        }
        return trackedUserPercent;
    }

    /**
     * Each stored VNP appears at most once, in stored order. A VNP is added when any of its
     * captive portals lists the SSID, and only otherwise is it checked against its EAP SSIDs. A
     * null or empty SSID, or no stored VNPs, gives an empty list, never null.
     */
    @Override
    public List<Vnp> getVnpForSsid(final String ssid2) {

        final List<Vnp> foundVnps = new ArrayList<>();

        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            final List<Vnp> vnps = sharedPreferencesManager.loadVnps();
            if (ssid2 != null && vnps != null && !vnps.isEmpty() && !ssid2.isEmpty()) {
                for (final Vnp vnp : vnps) {
                    boolean vNpAdded = false;
                    if (CaptivePortalUtil.findSsidOnCaptivePortalList(vnp.getCaptivePortals(), ssid2).isFound()) {
                        foundVnps.add(vnp);
                        vNpAdded = true;
                    }
                    if (!vNpAdded) {
                        if (EapSsidUtil.findSsidOnEapSsidList(vnp.getEapSsids(), ssid2).isFound()) {
                            foundVnps.add(vnp);
                        }
                    }
                }
            }
        }
        return foundVnps;
    }

    /**
     * Returns true as soon as any VNP lists the SSID in a captive portal or EAP entry; the BSSID
     * is checked against user ANPs only when none does.
     */
    @Override
    public boolean isManagedNetwork(@Nullable final String ssid, @Nullable final String bssid) {
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            final List<Vnp> vNpList = sharedPreferencesManager.loadVnps();
            final List<Anp> anpList = sharedPreferencesManager.loadAnps();

            if (vNpList.isEmpty() && anpList.isEmpty()) {
                return false;
            }

            for (final Vnp vnp : vNpList) {
                if (CaptivePortalUtil.findSsidOnCaptivePortalList(vnp.getCaptivePortals(), ssid).isFound()) {
                    return true;
                }
                if (EapSsidUtil.findSsidOnEapSsidList(vnp.getEapSsids(), ssid).isFound()) {
                    return true;
                }
            }

            return AnpUtil.findBssidOnAnpList(anpList, bssid).isFound();
        }
        return false;
    }

    /**
     * The daily check leads to one of three outcomes: an error goes to onFailure, false leads to
     * onAlreadyProvisioned, and true leads to a full refresh on a new thread.
     */
    @Override
    public void provisionDevice(@NonNull final ProvisionDeviceResultCallback callback) {
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            isProvisionVnpExpired(new SimpleCallback<Boolean, Exception>() {
                @Override
                public void onError(final Exception error) {
                    callback.onFailure(error);
                }

                @Override
                public void onSuccess(final Boolean result) {
                    if (!result) {
                        // onAlreadyProvisioned is delivered from a separate thread after a
                        // 1.2-second pause. Any exception from the sleep or the callback is only
                        // logged, and no other callback follows.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1200);
                                    callback.onAlreadyProvisioned();
                                } catch (final Exception e) {
                                    FonLog.printDebug(LOG_CLASS, LOG_TAG, e.toString());
                                }
                            }
                        }).start();
                    } else {
                        // By the time this runs, isProvisionVnpExpired has already stored the new
                        // Hsp version, tracked percentage and QoE profiles.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The old VNPs are read before they are replaced, so
                                    // PasspointManager can be given both the old and the new
                                    // lists.
                                    final List<Vnp> oldVnps = sharedPreferencesManager.loadVnps();
                                    final List<Vnp> newVnps =
                                            HspRestClient.getHspVnps2(mBuilder.clientHsp);
                                    sharedPreferencesManager.deleteVnps();

                                    sharedPreferencesManager.saveVnps(newVnps);

                                    final PasspointManager passpointManager = new PasspointManager(
                                            mBuilder.clientUsername,
                                            mBuilder.clientPassword,
                                            oldVnps,
                                            newVnps);

                                    // For every VNP that PasspointManager exposes, each Hotspot
                                    // 2.0 domain is passed to removeWifiPasspoint before
                                    // savePasspoints runs.
                                    for (final Vnp vnp : passpointManager.vnps) {
                                        for (final Hotspots20 hotspot20 : vnp.getHotspots20s()) {
                                            AndroidConnectivityAPI.removeWifiPasspoint(hotspot20.getDomain());
                                        }
                                    }

                                    passpointManager.savePasspoints();

                                    // The Hsp is fetched only after VNPs and Passpoint entries are
                                    // stored. A failure here leaves the new VNPs in place while
                                    // the catch block clears the version and check date.
                                    final Hsp hsp = HspRestClient.getHsp2(mBuilder.clientHsp);
                                    sharedPreferencesManager.deleteHsp();
                                    sharedPreferencesManager.saveHsp(hsp);


                                    callback.onSuccess();
                                } catch (ProvisioningException e) {
                                    // The newer Hsp is not kept as seen, so the next check fetches
                                    // its VNPs again.
                                    sharedPreferencesManager.deleteHspVersion();
                                    sharedPreferencesManager.deleteHspCheckDate();
                                    if (e.getMessage().equals(ExceptionErrors.OAUTH_EXPIRED.toString())) {
                                        sharedPreferencesManager.deleteProvisioningToken();
                                        // Retrying this way runs the whole update check again.
                                        provisionDevice(callback);
                                    } else {
                                        // Only ProvisioningException is caught. Failures other
                                        // than an expired token reach the caller as a generic
                                        // PROVISION_ERROR without the original message.
                                        callback.onFailure(new ProvisioningException(ExceptionErrors.PROVISION_ERROR
                                                .toString()));
                                    }
                                }
                            }
                        }).start();
                    }
                }
            });
        }
    }

    /**
     * Removes all the stored user ANPs from the shared preferences.
     */
    @Override
    public void removeUserAnp() {
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            sharedPreferencesManager.deleteAnp();
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "Anp removed successfully");
        }
    }

    /**
     * Removes only the first entry with that BSSID, and saves the list only when one was found, so
     * a missing BSSID leaves storage untouched.
     */
    @Override
    public boolean removeUserAnpByBssid(@NonNull final String bssid) {
        boolean result = false;
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            // A placeholder whose SSID is read only when removal succeeded, by which point it has
            // been replaced by the found entry.
            Anp anp = new Anp("<empty ssid>");
            List<Anp> anps = sharedPreferencesManager.loadAnps();
            AnpFound anpFound = AnpUtil.findBssidOnAnpList(anps, bssid);
            if (anpFound.isFound()) {
                result = anps.remove(anpFound.getAnp());
                anp = anpFound.getAnp();
                sharedPreferencesManager.saveAnp(anps);
            }

            if (result) {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, anp.getSsid() + "[" + bssid + "] removed successfully");
            } else {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, bssid + " not removed");
            }
        }
        return result;
    }

    /**
     * Removes the stored provisioning data (Hsp, VNPs, tracked users percentage, configuration and tokens) from the
     * shared preferences.
     *
     * @param callback notified when the data has been removed, may be null
     */
    @Override
    public void unprovisionDevice(final UnprovisionDeviceResultCallback callback) {
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            // Runs synchronously, leaves user ANPs and stored QoE profiles in place, and fires the
            // callback on the caller's thread.
            sharedPreferencesManager.deleteHspVersion();
            sharedPreferencesManager.deleteVnps();
            sharedPreferencesManager.deleteProvisioningToken();
            sharedPreferencesManager.deleteTrackedUsersPercentage();
            sharedPreferencesManager.deleteHspCheckDate();
            sharedPreferencesManager.deleteConfiguration();
            sharedPreferencesManager.deleteConfigurationToken();
            sharedPreferencesManager.deleteProvisioningToken();
            sharedPreferencesManager.deleteHsp();
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Returns true only when an entry with the same BSSID was replaced. False means anp2 was
     * appended as a new entry stamped with the current time, and the list was saved.
     */
    @Override
    public boolean updateUserAnp(@NonNull final Anp anp2) {
        boolean result = false;
        if (mBuilder == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        } else {
            List<Anp> anpList = sharedPreferencesManager.loadAnps();
            if (anpList != null) {
                for (int i = 0; i < anpList.size(); i++) {
                    if (anpList.get(i).getBssid().equals(anp2.getBssid())) {
                        // The original addedOn is carried over, so updating an ANP never changes
                        // when it was first added.
                        anp2.setAddedOn(anpList.get(i).getAddedOn());
                        anpList.set(i, anp2);
                        result = true;
                        break;
                    }
                }
                // The list is saved here even when no match was found; the insert branch below
                // then saves it again with the new entry.
                sharedPreferencesManager.saveAnp(anpList);
            }

            if (result) {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, anp2.getSsid() + "[" + anp2.getBssid() + "] updated");
            } else {
                anp2.setAddedOn(System.currentTimeMillis());
                // A null stored list is replaced by a new one, so an update on a device with no
                // stored ANPs still stores the ANP.
                if (anpList == null) {
                    anpList = new ArrayList<>();
                }
                anpList.add(anp2);
                sharedPreferencesManager.saveAnp(anpList);
                FonLog.printDebug(LOG_CLASS, LOG_TAG, anp2.getSsid() + "[" + anp2.getBssid() + "] " +
                        "not " +
                        "found. Save" +
                        " new ANP");
            }
        }
        return result;
    }

    /**
     * Mirrors createUser; on success, only the username and secret of the returned identification
     * are passed on, as a SimBasedIdentificationUserCredential.
     */
    @Override
    public void validateUser(@NonNull final SimBasedIdentification simBasedIdentification,
                             @NonNull final ValidateUserResultCallback callback) {
        if (mBuilder != null) {
            final Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    SimBasedIdentificationRestClient.validateUser(simBasedIdentification, new
                            SimpleCallback<SimBasedIdentification, SimBasedIdentificationException>() {
                                @Override
                                public void onError(final SimBasedIdentificationException error) {
                                    callback.onFailure(error);
                                }

                                @Override
                                public void onSuccess(final SimBasedIdentification result) {
                                    callback.onSuccess(new SimBasedIdentificationUserCredential(result.getUsername(),
                                            result.getSecret()));
                                }
                            });
                }
            });
            t.start();
        } else {
            FonLog.printError(LOG_CLASS, LOG_TAG, ExceptionErrors.NEEDS_INSTANTIATION.toString());
        }
    }

    /**
     * An object holding the parameters needed to create the ProvisioningApiImpl instance.
     */
    public static class Builder {

        /**
         * The Application object
         */
        private final Application application;
        /**
         * The Provisioning client ID
         */
        private final String provisioningClientId;
        /**
         * The Provisioning client secret
         */
        private final String provisioningClientSecret;
        /**
         * The Provisioning client URL
         */
        private final String provisioningUrl;
        /**
         * The Configuration client ID
         */
        private final String configurationClientId;
        /**
         * Configuration client secret
         */
        private final String configurationClientSecret;
        /**
         * The Configuration client URL
         */
        private final String configurationUrl;

        /**
         * The client username
         */
        private final String clientUsername;
        /**
         * The client password
         */
        private final String clientPassword;
        /**
         * The client's HSP
         */
        private final String clientHsp;

        /**
         * Instantiates a new Builder build for creating a {@link ProvisioningApiImpl}
         *
         * @param application                The Application object
         * @param provisioningClientId       The Provisioning client ID
         * @param provisioningClientSecret   The Provisioning client secret
         * @param provisioningUrl            The Provisioning client URL
         * @param configurationClientId      The Configuration client ID
         * @param configurationClientSecret  Configuration client secret
         * @param configurationUrl           The Configuration client URL
         * @param clientUsername             The client username
         * @param clientPassword             The client password
         * @param clientHsp                  The client's HSP
         */
        public Builder(
                final Application application,
                final String provisioningClientId,
                final String provisioningClientSecret,
                final String provisioningUrl,
                final String configurationClientId,
                final String configurationClientSecret,
                final String configurationUrl,
                final String clientUsername,
                final String clientPassword,
                final String clientHsp) {
            // Values are stored exactly as given; URL formatting happens only when the singleton
            // constructor copies them.
            this.application = application;
            this.provisioningClientId = provisioningClientId;
            this.provisioningClientSecret = provisioningClientSecret;
            this.provisioningUrl = provisioningUrl;
            this.configurationClientId = configurationClientId;
            this.configurationClientSecret = configurationClientSecret;
            this.configurationUrl = configurationUrl;
            this.clientUsername = clientUsername;
            this.clientPassword = clientPassword;
            this.clientHsp = clientHsp;
        }

        /**
         * Returns the ProvisioningApiImpl instance, creating it if it doesn't exist yet.
         *
         * @return the instance of ProvisioningApiImpl
         */
        public ProvisioningApiImpl build() {
            // When an instance already exists, this Builder's values are ignored and that instance
            // is returned unchanged.
            return ProvisioningApiImpl.getInstance(this);
        }
    }
}
