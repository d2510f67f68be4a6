/*
 * Implements NetworkManager on top of the platform WifiManager and ConnectivityManager. It turns
 * the app's model objects (WifiNetwork, EapNetwork, WifiNetworkPasspoint) into WifiConfiguration
 * or PasspointConfiguration entries, and reads scan results, saved networks and connection state
 * back as App* model objects. System services are looked up again through the stored Application
 * on each call, so that reference is the only state the class holds. Saved networks are found by
 * SSID, and writes are usually followed by saveConfiguration so they persist. DeviceUtils version
 * checks gate the EAP, Passpoint and connectivity-report features; below a gate the method logs
 * and returns its failure value or does nothing.
 */
package com.torsarix.connectivity.android.wifi;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.hotspot2.PasspointConfiguration;
import android.net.wifi.hotspot2.pps.Credential;
import android.net.wifi.hotspot2.pps.HomeSp;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.connectivity.android.model.AppWifiConfiguration;
import com.torsarix.connectivity.android.model.AppWifiInfo;
import com.torsarix.connectivity.android.model.EapMethod;
import com.torsarix.connectivity.android.model.EapNetwork;
import com.torsarix.connectivity.android.model.EapNetworkPEAP;
import com.torsarix.connectivity.android.model.EapNetworkTTLS;
import com.torsarix.connectivity.android.model.WifiNetwork;
import com.torsarix.connectivity.android.model.WifiNetworkPasspoint;
import com.torsarix.connectivity.android.model.WifiNetworkPasspointAKACredential;
import com.torsarix.connectivity.android.model.WifiNetworkPasspointSimCredential;
import com.torsarix.connectivity.android.model.WifiNetworkPasspointUserCredential;
import com.torsarix.connectivity.android.util.api.DeviceUtils;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.api.WifiUtils;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class NetworkManagerImpl implements NetworkManager {

    private static final String LOG_TAG = "ANDROID_NET";
    private static final Class LOG_CLASS = NetworkManagerImpl.class;

    /**
     * Context for every system-service lookup and permission check; set once by the constructor
     * and never reassigned.
     */
    private Application application;

    public NetworkManagerImpl(Application application) {
        this.application = application;
    }

    @Override
    public boolean startScan() {
        // Only asks the system to scan and returns whether the request was accepted; the results
        // are read later through getScanNetworks.
        return getWifiManager().startScan();
    }

    @Override
    public boolean disconnectFromRouter() {
        return getWifiManager().disconnect();
    }

    @Override
    public boolean enableNetwork(@NonNull WifiNetwork wifiNetwork) {
        // Stays false, and nothing is saved, when no configured entry has this SSID.
        boolean result = false;
        WifiManager wifiManager = getWifiManager();
        int configuredNetworkId = getNetworkId(wifiNetwork.getSsid());
        if (configuredNetworkId != -1) {
            // The false argument enables this entry without disabling the other saved networks;
            // the return of this call is ignored and the result is the save outcome.
            wifiManager.enableNetwork(configuredNetworkId, false);
            result = wifiManager.saveConfiguration();
        }

        return result;
    }

    @Override
    public boolean removeWifiNetwork(@NonNull WifiNetwork wifiNetwork) {
        List<WifiNetwork> wifiNetworkList = new ArrayList<>();
        wifiNetworkList.add(wifiNetwork);
        int result = removeWifiNetworks(wifiNetworkList);
        // True only when at least one entry was removed and the save succeeded, because a failed
        // save turns the count into -1.
        return (result > 0) ? true : false;
    }

    @Override
    public int removeWifiNetworks(@NonNull List<WifiNetwork> wifiNetworkList) {
        // -1 means the configured list was null or the final save failed; otherwise the value is
        // the number of entries removed.
        int result = -1;
        final WifiManager wifiManager = getWifiManager();
        final List<AppWifiConfiguration> configuredNetworks = getConfiguredNetworks();

        // getConfiguredNetworks turns exceptions into an empty list, so in that case the loop
        // removes nothing and the result depends only on the save.
        if (configuredNetworks != null) {
            result = 0;
            for (WifiNetwork wifiNetwork : wifiNetworkList) {
                for (AppWifiConfiguration configuredNetwork : configuredNetworks) {
                    if((wifiNetwork != null) && (configuredNetwork != null) && (configuredNetwork.SSID != null) ){
                        // The caller's SSID is compared with AppWifiConfiguration.SSID as stored
                        // there, with no conversion. Every matching entry is removed and counted,
                        // so two saved entries with one SSID add 2.
                        if (wifiNetwork.getSsid().equals(configuredNetwork.SSID)) {
                            boolean isRemoved = wifiManager.removeNetwork(configuredNetwork.networkId);
                            if (isRemoved) {
                                result = result + 1;
                                FonLog.printInform(LOG_CLASS, LOG_TAG, wifiNetwork.toString("Network removed"));
                            }
                        }
                    }
                }
            }

            // A single save covers all removals. If it fails, the whole call reports -1 even when
            // some networks were removed, e.g. 2 removed plus a failed save gives -1.
            if (!wifiManager.saveConfiguration()) {
                result = -1;
            }
        }

        return result;
    }

    @Override
    public boolean removeWifiPasspoint(@NonNull String fqdn) {
        List<String> fqdnList = new ArrayList<>();
        fqdnList.add(fqdn);
        int result = removeWifiPasspoints(fqdnList);
        return (result > 0) ? true : false;
    }

    @Override
    public int removeWifiPasspoints(@NonNull List<String> fqdnList) {
        // Stays -1 below API 26, where Passpoint removal is not attempted.
        int result = -1;

        // API 26+
        if (DeviceUtils.isOreoOrUp()) {
            result = 0;
            // Each success adds 1 and each exception subtracts 1. For three FQDNs where the second
            // throws, the result is 0+1-1+1 = 1; with one FQDN that throws it is -1, which
            // removeWifiPasspoint reports as false.
            for (String fqdn : fqdnList) {
                try {
                    getWifiManager().removePasspointConfiguration(fqdn);
                    result = result + 1;
                } catch (Exception e) {
                    result = result - 1;
                    FonLog.printError(LOG_CLASS, LOG_TAG, "Cannot remove Fqdn (" + fqdn + ")" + e.toString());
                }
            }
        } else {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Device version not supported. < API " + Build.VERSION_CODES.O);
        }

        return result;
    }

    @Override
    public boolean disableNetwork(@NonNull WifiNetwork wifiNetwork) {
        boolean result = false;
        WifiManager wifiManager = getWifiManager();
        // Mirrors enableNetwork: no saved SSID means false and no save; the disable call's return
        // is ignored and only the save result counts.
        int configuredNetworkId = getNetworkId(wifiNetwork.getSsid());
        if (configuredNetworkId != -1) {
            wifiManager.disableNetwork(configuredNetworkId);
            result = wifiManager.saveConfiguration();
        }

        return result;
    }

    @Override
    public boolean saveWifiOpenNetwork(@NonNull WifiNetwork wifiNetwork) {
        boolean result = false;
        WifiManager wm = getWifiManager();
        WifiConfiguration wc = new WifiConfiguration();

        // Removes every saved entry with this SSID first, so the add below creates a fresh entry
        // instead of sitting next to the old one.
        if (wifiNetwork.isForceOverwriting()) {
            removeWifiNetwork(wifiNetwork);
        }

        // Only the first-match SSID comparison in getNetworkId uses this same converted form when
        // finding the entry again.
        wc.SSID = WifiUtils.convertSsidToAndroidSsid(wifiNetwork.getSsid());
        if (wifiNetwork.getBssid() != null) {
            wc.BSSID = wifiNetwork.getBssid();
        }

        // KeyMgmt.NONE alone marks the entry as an open network with no key.
        wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wc.status = WifiConfiguration.Status.ENABLED;
        int nId = wm.addNetwork(wc);

        if (nId != -1) {
            FonLog.printInform(LOG_CLASS, LOG_TAG, "Network added - SSID: " + wc.SSID + ", " + wc.BSSID + ", NetworkId: " + nId);

            // The configuration is saved before enabling. With enable set, the result comes from
            // enableNetwork, whose true argument disables the other saved networks. Otherwise the
            // result is the save outcome.
            if (wifiNetwork.isEnable()) {
                wm.saveConfiguration();
                result = wm.enableNetwork(nId, true);
            } else {
                result = wm.saveConfiguration();
            }
        }

        return result;
    }

    @Override
    public int saveWifiOpenNetworks(@NonNull List<WifiNetwork> wifiNetworkList) {
        // Counts the networks added; becomes -1 if the final save fails. An empty list returns 0
        // when the save succeeds.
        int result = 0;
        FonLog.printInform(LOG_CLASS, LOG_TAG, "saveWifiOpenNetworks");

        WifiManager wm = getWifiManager();
        for (WifiNetwork wifiNetwork : wifiNetworkList) {
            // Unlike saveWifiOpenNetwork, no forced removal and no enabling happen here; each
            // entry is only added.
            WifiConfiguration wc = new WifiConfiguration();

            wc.SSID = WifiUtils.convertSsidToAndroidSsid(wifiNetwork.getSsid());
            if (wifiNetwork.getBssid() != null) {
                wc.BSSID = wifiNetwork.getBssid();
            }

            wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wc.status = WifiConfiguration.Status.ENABLED;

            int nId = wm.addNetwork(wc);
            if (nId != -1) {
                FonLog.printInform(LOG_CLASS, LOG_TAG, "Network added - SSID: " + wc.SSID);
                result = result + 1;
            }
        }

        // One save covers all additions, and failure discards the count.
        if (!wm.saveConfiguration()) {
            result = -1;
        }

        return result;
    }

    @Override
    public boolean saveWifiWpaNetwork(@NonNull WifiNetwork wifiNetwork) {
        // Starts true because the fallback branch below only sets false on failure, so a fallback
        // success keeps true.
        boolean result = true;
        WifiManager wm = getWifiManager();
        WifiConfiguration wc = new WifiConfiguration();

        if (wifiNetwork.isForceOverwriting()) {
            removeWifiNetwork(wifiNetwork);
        }

        wc.SSID = WifiUtils.convertSsidToAndroidSsid(wifiNetwork.getSsid());

        if (wifiNetwork.getBssid() != null) {
            wc.BSSID = wifiNetwork.getBssid();
        }

        // The key is wrapped in double quotes, the WifiConfiguration form for an ASCII passphrase
        // rather than a hex key.
        wc.preSharedKey = String.format("\"%s\"", wifiNetwork.getSecurity());

        wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wc.status = WifiConfiguration.Status.ENABLED;

        int nId = wm.addNetwork(wc);
        if (nId != -1) {
            FonLog.printInform(LOG_CLASS, LOG_TAG, "Network added - SSID: " + wc.SSID + ", NetworkId: " + nId);

            // Same save-then-enable rule as the open-network case: with enable, the result is the
            // enableNetwork outcome; otherwise it is the save outcome.
            if (wifiNetwork.isEnable()) {
                wm.saveConfiguration();
                result = wm.enableNetwork(nId, true);
            } else {
                result = wm.saveConfiguration();
            }
        } else {
            // Fall back to the add-then-update approach
            int mNId = addWpaNetworkMarshmallow(wifiNetwork.getSsid(), wifiNetwork.getSecurity());
            // The fallback uses only SSID and key: the BSSID and the enable flag are not applied
            // there, and a returned id other than -1 leaves result true.
            if (mNId == -1) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public boolean saveWifiEapNetwork(EapNetwork eapNetwork, boolean enableNetworkAfterAdd) {
        boolean result = false;
        FonLog.printInform(LOG_CLASS, LOG_TAG, "saveWifiEnterpriseEAP");

        // A null network returns false before any WifiManager access.
        if (eapNetwork == null) {
            return result;
        }

        WifiManager wm = getWifiManager();
        WifiConfiguration wifiConfiguration = new WifiConfiguration();

        // Common config
        wifiConfiguration.SSID = WifiUtils.convertSsidToAndroidSsid(eapNetwork.getSsid());

        // Switch eap method
        EapMethod eapMethod = eapNetwork.getEapMethod();
        // Each case fills the shared wifiConfiguration and sets result itself. A null EAP method
        // throws NullPointerException at this switch, and a case that does not add a network
        // leaves result false.
        switch (eapMethod) {

            // PEAP
            case PEAP: {
                FonLog.printInform(LOG_CLASS, LOG_TAG, "EAP - PEAP");

                if (DeviceUtils.isJellyBeanMR2OrUp()) {
                    // The cast requires the EapNetwork instance to be an EapNetworkPEAP when its
                    // method is PEAP; any other subclass throws ClassCastException.
                    EapNetworkPEAP eapNetworkPEAP = (EapNetworkPEAP) eapNetwork;
                    // Eap Config
                    WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();

                    // Each bitset is cleared before being set, so only the listed values remain:
                    // WPA-EAP and 802.1X key management, four group ciphers, CCMP/TKIP pairwise,
                    // and both RSN and WPA protocols.
                    wifiConfiguration.allowedKeyManagement.clear();
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);

                    wifiConfiguration.allowedGroupCiphers.clear();
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);

                    wifiConfiguration.allowedPairwiseCiphers.clear();
                    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

                    wifiConfiguration.allowedProtocols.clear();
                    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

                    // Phase 2 method, password and identity are always set from the model. The
                    // anonymous identity and CA certificate are set only when they are non-null.
                    enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
                    enterpriseConfig.setPhase2Method(eapNetworkPEAP.getPhase2Method());
                    enterpriseConfig.setPassword(eapNetworkPEAP.getPassword());
                    enterpriseConfig.setIdentity(eapNetworkPEAP.getIdentity());

                    String anonymousIdentity = eapNetworkPEAP.getAnonymousIdentity();
                    if (anonymousIdentity != null) {
                        enterpriseConfig.setAnonymousIdentity(anonymousIdentity);
                    }

                    X509Certificate caCertificate = eapNetworkPEAP.getCaCertificate();
                    if (caCertificate != null) {
                        enterpriseConfig.setCaCertificate(caCertificate);
                    }

                    wifiConfiguration.enterpriseConfig = enterpriseConfig;

                    // A returned id of -1 leaves result false and nothing is saved.
                    int nId = wm.addNetwork(wifiConfiguration);
                    if (nId != -1) {
                        FonLog.printInform(LOG_CLASS, LOG_TAG, "Network added - SSID: " + wifiConfiguration.SSID + ", NetworkId: " + nId);

                        // enableNetworkAfterAdd plays the role of WifiNetwork.isEnable in the
                        // other save methods: save first, then enable while disabling the other
                        // networks.
                        if (enableNetworkAfterAdd) {
                            wm.saveConfiguration();
                            result = wm.enableNetwork(nId, true);
                        } else {
                            result = wm.saveConfiguration();
                        }
                    }
                } else {
                    // Below API 18 the method logs this error and returns false.
                    FonLog.printError(LOG_CLASS, LOG_TAG,
                            "Device version not supported. < API " + Build.VERSION_CODES.JELLY_BEAN_MR2);
                }
                break;
            }

            // TTLS
            case TTLS: {
                FonLog.printInform(LOG_CLASS, LOG_TAG, "EAP - TTLS");

                if (DeviceUtils.isJellyBeanMR2OrUp()) {
                    // Same steps as the PEAP case with the TTLS model class and EAP type; a
                    // non-TTLS subclass here throws ClassCastException.
                    EapNetworkTTLS eapNetworkTTLS = (EapNetworkTTLS) eapNetwork;
                    // Eap Config
                    WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();

                    wifiConfiguration.allowedKeyManagement.clear();
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);

                    wifiConfiguration.allowedGroupCiphers.clear();
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);

                    wifiConfiguration.allowedPairwiseCiphers.clear();
                    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

                    wifiConfiguration.allowedProtocols.clear();
                    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

                    enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.TTLS);
                    enterpriseConfig.setPhase2Method(eapNetworkTTLS.getPhase2Method());
                    enterpriseConfig.setPassword(eapNetworkTTLS.getPassword());
                    enterpriseConfig.setIdentity(eapNetworkTTLS.getIdentity());

                    String anonymousIdentity = eapNetworkTTLS.getAnonymousIdentity();
                    if (anonymousIdentity != null) {
                        enterpriseConfig.setAnonymousIdentity(anonymousIdentity);
                    }

                    X509Certificate caCertificate = eapNetworkTTLS.getCaCertificate();
                    if (caCertificate != null) {
                        enterpriseConfig.setCaCertificate(caCertificate);
                    }

                    wifiConfiguration.enterpriseConfig = enterpriseConfig;

                    int nId = wm.addNetwork(wifiConfiguration);
                    if (nId != -1) {
                        FonLog.printInform(LOG_CLASS, LOG_TAG, "Network added - SSID: " + wifiConfiguration.SSID + ", NetworkId: " + nId);

                        if (enableNetworkAfterAdd) {
                            wm.saveConfiguration();
                            result = wm.enableNetwork(nId, true);
                        } else {
                            result = wm.saveConfiguration();
                        }
                    }
                } else {
                    FonLog.printError(LOG_CLASS, LOG_TAG,
                            "Device version not supported. < API " + Build.VERSION_CODES.JELLY_BEAN_MR2);
                }
                break;
            }

            // TLS
            case TLS: {
                // TLS only logs; no network is added and the method returns false.
                FonLog.printInform(LOG_CLASS, LOG_TAG, "EAP - TLS");

                // Not supported
                break;
            }

            // SIM
            case SIM: {
                FonLog.printInform(LOG_CLASS, LOG_TAG, "EAP - SIM");
                // SIM needs API 21. The enterprise config carries only the EAP method, with no
                // identity, password or certificate.
                if (DeviceUtils.isLollipopOrUp()) {
                    WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();
                    enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.SIM);

                    // The bitsets start empty on a new WifiConfiguration, so here they hold only
                    // WPA-EAP and 802.1X; group ciphers, pairwise ciphers and protocols stay
                    // unset.
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);

                    wifiConfiguration.enterpriseConfig = enterpriseConfig;

                    int nId = wm.addNetwork(wifiConfiguration);
                    if (nId != -1) {
                        FonLog.printInform(LOG_CLASS, LOG_TAG, "Network added - SSID: " + wifiConfiguration.SSID + ", NetworkId: " + nId);

                        if (enableNetworkAfterAdd) {
                            wm.saveConfiguration();
                            result = wm.enableNetwork(nId, true);
                        } else {
                            result = wm.saveConfiguration();
                        }
                    }
                } else {
                    FonLog.printError(LOG_CLASS, LOG_TAG,
                            "Device version not supported. < API " + Build.VERSION_CODES.LOLLIPOP);
                }
                break;
            }

            // AKA
            case AKA: {
                FonLog.printInform(LOG_CLASS, LOG_TAG, "EAP - AKA");
                // Same as the SIM case with EAP type AKA, also gated on API 21.
                if (DeviceUtils.isLollipopOrUp()) {
                    WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();
                    enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.AKA);

                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);

                    wifiConfiguration.enterpriseConfig = enterpriseConfig;

                    int nId = wm.addNetwork(wifiConfiguration);
                    if (nId != -1) {
                        FonLog.printInform(LOG_CLASS, LOG_TAG, "Network added - SSID: " + wifiConfiguration.SSID + ", NetworkId: " + nId);

                        if (enableNetworkAfterAdd) {
                            wm.saveConfiguration();
                            result = wm.enableNetwork(nId, true);
                        } else {
                            result = wm.saveConfiguration();
                        }
                    }
                } else {
                    FonLog.printError(LOG_CLASS, LOG_TAG,
                            "Device version not supported. < API " + Build.VERSION_CODES.LOLLIPOP);
                }
                break;
            }

            // AKA PRIME
            case AKA_PRIME: {
                FonLog.printInform(LOG_CLASS, LOG_TAG, "EAP - AKA PRIME");
                // AKA prime uses the same steps as SIM and AKA but needs API 23.
                if (DeviceUtils.isMarshmallowOrUp()) {
                    WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();
                    enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.AKA_PRIME);

                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);

                    wifiConfiguration.enterpriseConfig = enterpriseConfig;

                    int nId = wm.addNetwork(wifiConfiguration);
                    if (nId != -1) {
                        FonLog.printInform(LOG_CLASS, LOG_TAG, "Network added - SSID: " + wifiConfiguration.SSID + ", NetworkId: " + nId);

                        if (enableNetworkAfterAdd) {
                            wm.saveConfiguration();
                            result = wm.enableNetwork(nId, true);
                        } else {
                            result = wm.saveConfiguration();
                        }
                    }
                } else {
                    FonLog.printError(LOG_CLASS, LOG_TAG,
                            "Device version not supported. < API " + Build.VERSION_CODES.M);
                }
                break;
            }
        }

        return result;
    }

    @Override
    public boolean saveWifiPasspoint(@NonNull WifiNetworkPasspoint wifiNetwork) {
        boolean result = false;

        // Below API 26 nothing is created and false is returned.
        if (DeviceUtils.isOreoOrUp()) {
            // Create passpoint
            PasspointConfiguration passpointConfiguration = new PasspointConfiguration();

            // Set home sp
            HomeSp homeSp = new HomeSp();
            homeSp.setFriendlyName(wifiNetwork.getFriendlyName());
            // The FQDN set here is the key that getConfiguredPasspoints returns and that
            // removeWifiPasspoints takes.
            homeSp.setFqdn(wifiNetwork.getFqdn());
            passpointConfiguration.setHomeSp(homeSp);

            // Set roaming consortium ois
            if (wifiNetwork.getRoamingConsortiumOis() != null && !wifiNetwork.getRoamingConsortiumOis().isEmpty()) {
                // Each OI string is read as hexadecimal, so "FF" becomes 255. A non-hex string
                // throws NumberFormatException out of this method, and a null or empty list leaves
                // the OIs unset.
                long[] roamingConsortiumOisLong = new long[wifiNetwork.getRoamingConsortiumOis().size()];
                int index = 0;
                for (String element : wifiNetwork.getRoamingConsortiumOis()) {
                    roamingConsortiumOisLong[index] = Long.parseLong(element, 16);
                    index++;
                }
                homeSp.setRoamingConsortiumOis(roamingConsortiumOisLong);
            }

            // Set credentials
            Credential credential = new Credential();

            // Common parameters
            credential.setRealm(wifiNetwork.getRealm());

            // Set eap (user credential)
            if (wifiNetwork instanceof WifiNetworkPasspointUserCredential) {
                // Set default credential certificate for user passpoints
                credential.setCaCertificate(((WifiNetworkPasspointUserCredential) wifiNetwork).getX509Certificate());

                // Set UserCredentials
                Credential.UserCredential credentialUser = new Credential.UserCredential();
                // All user-credential fields come from the WifiNetworkPasspointUserCredential
                // subclass, except the EAP type, which comes from the base class's EAP method.
                credentialUser.setUsername(((WifiNetworkPasspointUserCredential) wifiNetwork).getCredentialUsername());
                // Password is passed Base64-encoded
                String encodedPassword = new String(Base64.encode(((WifiNetworkPasspointUserCredential) wifiNetwork).getCredentialPassword().getBytes(), Base64.NO_PADDING));
                // NO_PADDING drops the trailing = characters, so "ab" comes out as YWI rather than
                // YWI=.
                credentialUser.setPassword(encodedPassword);
                credentialUser.setEapType(wifiNetwork.getEapMethod().getEapNetworkType());
                credentialUser.setNonEapInnerMethod(((WifiNetworkPasspointUserCredential) wifiNetwork).getNonEapInnerMethod().getInnerMethodPasspoint());
                credential.setUserCredential(credentialUser);
            }

            // Set eap (sim credential)
            if (wifiNetwork instanceof WifiNetworkPasspointSimCredential) {
                // The SIM and AKA subclasses both fill a SimCredential the same way, with the IMSI
                // and EAP type. A network matching neither these nor the user-credential type gets
                // a credential that holds only the realm.
                Credential.SimCredential credentialSim = new Credential.SimCredential();
                credentialSim.setEapType(wifiNetwork.getEapMethod().getEapNetworkType());
                credentialSim.setImsi(((WifiNetworkPasspointSimCredential) wifiNetwork).getImsi());
                credential.setSimCredential(credentialSim);
            }

            // Set eap (aka credential)
            if (wifiNetwork instanceof WifiNetworkPasspointAKACredential) {
                Credential.SimCredential credentialSim = new Credential.SimCredential();
                credentialSim.setEapType(wifiNetwork.getEapMethod().getEapNetworkType());
                credentialSim.setImsi(((WifiNetworkPasspointAKACredential) wifiNetwork).getImsi());
                credential.setSimCredential(credentialSim);
            }

            // Set the credential
            passpointConfiguration.setCredential(credential);
            // The return is true whenever this call returns. Any exception it throws reaches the
            // caller, and result is never left false on this path.
            getWifiManager().addOrUpdatePasspointConfiguration(passpointConfiguration);
            result = true;
        } else {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Device version not supported. < API " + Build.VERSION_CODES.O);
        }

        return result;
    }

    private int addWpaNetworkMarshmallow(String ssid, String password) {
        // Returns the id from updateNetwork, or -1 when that update fails.
        int result = -1;
        WifiManager wm = getWifiManager();

        // Clean previously stored SSID
        removePreviouslyConfiguredNetworkMarshmallow(ssid);

        // Network setup..
        WifiConfiguration wc = new WifiConfiguration();
        wc.SSID = WifiUtils.convertSsidToAndroidSsid("temp_ssid");
        // A placeholder entry is added only to obtain a networkId. The real SSID, key and status
        // are then written over it with updateNetwork, so the id stays the same.
        wc.networkId = wm.addNetwork(wc);

        wc.SSID = WifiUtils.convertSsidToAndroidSsid(ssid);
        wc.preSharedKey = String.format("\"%s\"", password);

        wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wc.status = WifiConfiguration.Status.ENABLED;

        // updateNetwork returns the id on success and -1 on failure; that value becomes the
        // result.
        wc.networkId = wm.updateNetwork(wc);
        wm.saveConfiguration();

        result = wc.networkId;
        FonLog.printInform(LOG_CLASS, LOG_TAG, "Wpa (Marshmallow) Network added - SSID: " + wc.SSID + ", NetworkId: " + result);

        return result;
    }

    private void removePreviouslyConfiguredNetworkMarshmallow(String ssid) {
        WifiManager wm = getWifiManager();

        List<WifiConfiguration> configuredNetworks = getConfiguredWiFiNetworks();
        if (configuredNetworks != null) {

            for (WifiConfiguration authorizedNetwork : configuredNetworks) {
                // Stored SSIDs are converted back to plain form before comparing, so the caller
                // passes the SSID as the user sees it.
                String cleanSSID = WifiUtils.convertAndroidSsidToSsid(authorizedNetwork.SSID);

                if (cleanSSID != null && cleanSSID.equals(ssid)) {
                    wm.removeNetwork(authorizedNetwork.networkId);
                    // Each removal is saved immediately, so several matches cause several saves.
                    wm.saveConfiguration();
                }
            }
        }
    }

    private List<WifiConfiguration> getConfiguredWiFiNetworks() {
        WifiManager wm = getWifiManager();
        // May return null; removePreviouslyConfiguredNetworkMarshmallow checks for that.
        List<WifiConfiguration> result = wm.getConfiguredNetworks();

        return result;
    }

    @Override
    public void enableDisabledNetworks() {
        FonLog.printInform(LOG_CLASS, LOG_TAG, "enableDisabledNetworks");

        WifiManager wm = getWifiManager();

        List<WifiConfiguration> configuredNetworks = wm.getConfiguredNetworks();
        // Null or empty lists do nothing.
        if (configuredNetworks != null && !configuredNetworks.isEmpty()) {

            for (WifiConfiguration authorizedNetwork : configuredNetworks) {
                if ((authorizedNetwork.SSID != null) && (authorizedNetwork.status == WifiConfiguration.Status.DISABLED)) {
                    // The status change on this local object is pushed back by updateNetwork
                    // below. enableNetwork uses false so other networks stay enabled, and each
                    // change is saved inside the loop.
                    authorizedNetwork.status = WifiConfiguration.Status.ENABLED;
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "enabling..." + authorizedNetwork.SSID);

                    wm.enableNetwork(authorizedNetwork.networkId, false);
                    wm.updateNetwork(authorizedNetwork);
                    wm.saveConfiguration();
                }
            }
        }
    }

    @Override
    public boolean connectToRouter(@NonNull WifiNetwork wifiNetwork) {
        FonLog.printInform(LOG_CLASS, LOG_TAG, wifiNetwork.toString("Connecting to"));
        // Save first so the entry found by getNetworkId is persisted before enabling. The true
        // argument makes this entry the only enabled one.
        boolean result = false;
        WifiManager wifiManager = getWifiManager();

        // Enables the configured network with this SSID (saved before), disabling the others.
        // An SSID with no configured entry gives -1, which the system refuses.
        wifiManager.saveConfiguration();
        result = wifiManager.enableNetwork(getNetworkId(wifiNetwork.getSsid()), true);

        return result;
    }

    @Override
    public AppNetworkInfo getWifiNetworkInfo() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();
        // DISCONNECTED is used for both the state and the detailed state of the placeholder
        // result.
        NetworkInfo.DetailedState detailedState = NetworkInfo.DetailedState.DISCONNECTED;

        if (networkInfo != null) {
            // An active network of another type, such as mobile, is reported as a disconnected
            // Wi-Fi placeholder, not as null.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return AppNetworkInfo.from(networkInfo);
            } else {
                return new AppNetworkInfo(NetworkInfo.State.DISCONNECTED, detailedState, null);
            }
        } else {
            return new AppNetworkInfo(NetworkInfo.State.DISCONNECTED, detailedState, null);
        }
    }

    @Override
    public AppNetworkInfo getMobileNetworkInfo() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();
        NetworkInfo.DetailedState detailedState = NetworkInfo.DetailedState.DISCONNECTED;

        if (networkInfo != null) {
            // Mirror of getWifiNetworkInfo for the mobile type: anything else, or no active
            // network, gives the disconnected placeholder.
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return AppNetworkInfo.from(networkInfo);
            } else {
                return new AppNetworkInfo(NetworkInfo.State.DISCONNECTED, detailedState, null);
            }
        } else {
            return new AppNetworkInfo(NetworkInfo.State.DISCONNECTED, detailedState, null);
        }
    }

    @Override
    public AppNetworkInfo getActiveNetworkInfo() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();
        FonLog.printInform(LOG_CLASS, LOG_TAG, "getActiveNetworkInfo: " + networkInfo);
        // Unlike the two typed getters, a null active network is passed straight to
        // AppNetworkInfo.from.
        return AppNetworkInfo.from(networkInfo);
    }

    @Override
    public AppWifiInfo getWifiConnectionInfo() {
        FonLog.printInform(LOG_CLASS, LOG_TAG, "getWifiConnectionInfo");
        WifiInfo wifiInfo = getWifiManager().getConnectionInfo();
        // Reports the current Wi-Fi link as returned by the system, converted by AppWifiInfo.from.
        return AppWifiInfo.from(wifiInfo);
    }

    @Override
    public boolean isWifiEnabled() {
        return getWifiManager().isWifiEnabled();
    }

    @Override
    public boolean setWifiEnabled(boolean enabled) {
        // Returns the system's answer to the request; the actual radio change follows
        // asynchronously.
        return getWifiManager().setWifiEnabled(enabled);
    }

    @Override
    public List<AppScanResult> getScanNetworks() {
        List<AppScanResult> result;
        WifiManager wm;
        List<ScanResult> wifiResults;

        // Either coarse or fine location permission is enough to read scan results.
        boolean locationPermissions = checkPermissionGranted(application, Manifest.permission.ACCESS_COARSE_LOCATION)
                || checkPermissionGranted(application, Manifest.permission.ACCESS_FINE_LOCATION);

        if (locationPermissions) {
            wm = getWifiManager();
            wifiResults = wm.getScanResults();

            // A null list from the system becomes empty, so with permission the caller always gets
            // a list.
            if (wifiResults == null) {
                wifiResults = new ArrayList<>();
            }

            result = AppScanResult.newAppScanResults(wifiResults);
        } else {
            // Null here means missing permission, which callers can tell apart from an empty scan.
            result = null;
            FonLog.printInform(LOG_CLASS, LOG_TAG, "getScanNetworks() return null -> Locations permissions are disabled [ACCESS_COARSE_LOCATION && ACCESS_FINE_LOCATION]");
        }

        return result;
    }

    private boolean checkPermissionGranted(Context context, String permission) {
        FonLog.printInform(LOG_CLASS, LOG_TAG, "checkPermissionGranted: " + permission);
        // ContextCompat handles the runtime-permission check across API levels; only
        // PERMISSION_GRANTED counts as true.
        int permissionCheckStatus = ContextCompat.checkSelfPermission(context, permission);
        return (permissionCheckStatus == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public List<AppWifiConfiguration> getConfiguredNetworks() {
        List<AppWifiConfiguration> result;
        List<WifiConfiguration> wifiConfigurations;
        WifiManager wm;

        // Any exception while reading or converting is logged and turned into an empty list. A
        // null from the system is passed on to AppWifiConfiguration.from unchanged.
        try {
            wm = getWifiManager();
            wifiConfigurations = wm.getConfiguredNetworks();
            result = AppWifiConfiguration.from(wifiConfigurations);
        } catch (Exception e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, e.toString(), e);
            result = new ArrayList<>();
        }

        return result;
    }

    @Override
    public List<String> getConfiguredPasspoints() {
        List<String> result;

        // API 26+
        if (DeviceUtils.isOreoOrUp()) {
            // Each stored configuration contributes its home SP FQDN, in system order, duplicates
            // included.
            result = new ArrayList<>();
            List<PasspointConfiguration> passpointConfigurations = getWifiManager().getPasspointConfigurations();
            for (PasspointConfiguration passpointConfiguration : passpointConfigurations) {
                String fqdn = passpointConfiguration.getHomeSp().getFqdn();
                result.add(fqdn);
            }
        } else {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Device version not supported. < API " + Build.VERSION_CODES.O);
            // Below API 26 the result is an empty list, so callers cannot distinguish an
            // unsupported device from no Passpoint entries except through the log.
            result = new ArrayList<>();
        }

        return result;
    }

    private WifiManager getWifiManager() {
        // Fetched on each call from the application context instead of being cached.
        return (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private int getNetworkId(String ssid) {

        // -1 is returned when the system list is null or no entry matches; enableNetwork,
        // disableNetwork and connectToRouter all rely on that value.
        int configuredNetworkId = -1;

        WifiManager wifiManager = getWifiManager();
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null) {
            return configuredNetworkId;
        }

        for (WifiConfiguration configuredNetwork : configuredNetworks) {
            // The caller's SSID is converted to the stored Android form before comparing, and the
            // first match wins when several entries share an SSID.
            if (configuredNetwork.SSID != null && configuredNetwork.SSID.equals(WifiUtils.convertSsidToAndroidSsid(ssid))) {
                configuredNetworkId = configuredNetwork.networkId;
                break;
            }
        }

        return configuredNetworkId;
    }

    @Override
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public void notifyLastWifiNetworkHasConnectivity() {
        FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyLastWifiNetworkHasConnectivity - SDK_INT: " + Build.VERSION.SDK_INT);
        // Below API 21 the per-network calls used here do not exist, so the method returns early.
        if (!DeviceUtils.isLollipopOrUp()) {
            FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyLastWifiNetworkHasConnectivity - Is pre lollipop, do nothing");
            return;
        }

        Network wifiNetwork = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // The loop does not stop at a match, so with several Wi-Fi networks the last one in
            // getAllNetworks order is reported.
            for (Network network : connectivityManager.getAllNetworks()) {
                if (network != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if ((networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
                        FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyLastWifiNetworkHasConnectivity - Wifi network found: " + networkInfo.toString());
                        wifiNetwork = network;
                    }
                }
            }

            if (wifiNetwork == null) {
                FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyLastWifiNetworkHasConnectivity - Wifi network not found");
            } else {
                // Reached only when a Wi-Fi network was found; the report goes through the
                // application context.
                notifyWifiNetworkHasConnectivity(application, wifiNetwork);
            }
        }
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    private void notifyWifiNetworkHasConnectivity(Context context, Network network) {
        FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyWifiNetworkHasConnectivity - SDK_INT: " + Build.VERSION.SDK_INT);
        // The same API 21 gate is repeated here, so this method can be called on its own.
        if (!DeviceUtils.isLollipopOrUp()) {
            FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyWifiNetworkHasConnectivity - Is pre lollipop, do nothing");
            return;
        }

        if (network != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // API 23 and up report the network as having working connectivity. API 21 and 22
                // use reportBadNetwork, the older call available there.
                if (DeviceUtils.isMarshmallowOrUp()) {
                    connectivityManager.reportNetworkConnectivity(network, true);
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyWifiNetworkHasConnectivity - connectivityManager.reportNetworkConnectivity");
                } else {
                    connectivityManager.reportBadNetwork(network);
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyWifiNetworkHasConnectivity - connectivityManager.reportBadNetwork");
                }
            }
        } else {
            FonLog.printInform(LOG_CLASS, LOG_TAG, "notifyWifiNetworkHasConnectivity - Network is null, do nothing");
        }
    }
}
