package com.torsarix.provisioningsdk.manager;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.model.EapMethod;
import com.torsarix.connectivity.android.model.InnerMethodPasspoint;
import com.torsarix.connectivity.android.model.WifiNetworkPasspointUserCredential;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.api.X509CertificateUtil;
import com.torsarix.provisioningsdk.model.swagger.EapCaCertificate;
import com.torsarix.provisioningsdk.model.swagger.Hotspots20;
import com.torsarix.provisioningsdk.model.swagger.Vnp;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the Passpoint (Hotspot 2.0) profiles of the previous VNPs with those of the new ones,
 * using the client's user credential. The caller removes the profiles of {@link #vnps} before
 * {@link #savePasspoints()} adds the new ones.
 */
public class PasspointManager {

    private static final Class LOG_CLASS = PasspointManager.class;
    private static final String LOG_TAG = "PASSPOINT";

    /**
     * The previous VNPs, whose Passpoint profiles are to be removed.
     */
    public List<Vnp> vnps;
    private List<Vnp> newVnps;
    private String username;
    private String password;

    public PasspointManager(String username, String password, List<Vnp> oldVnps, List<Vnp> newVnps) {
        this.username = username;
        this.password = password;
        this.vnps = oldVnps != null ? oldVnps : new ArrayList<Vnp>();
        this.newVnps = newVnps != null ? newVnps : new ArrayList<Vnp>();
    }

    /**
     * Saves one Passpoint profile per Hotspot 2.0 provider of the new VNPs, with the first CA
     * certificate of its VNP. A provider that cannot be saved is logged and skipped.
     */
    public void savePasspoints() {
        for (Vnp vnp : newVnps) {
            if (vnp.getHotspots20s() == null) {
                continue;
            }
            for (Hotspots20 hotspot20 : vnp.getHotspots20s()) {
                try {
                    X509Certificate caCertificate = null;
                    List<EapCaCertificate> caCertificates = vnp.getEapCaCertificates();
                    if (caCertificates != null && !caCertificates.isEmpty()) {
                        caCertificate = X509CertificateUtil.getX509Certificate(caCertificates.get(0).getContent());
                    }
                    boolean saved = AndroidConnectivityAPI.saveWifiPasspoint(new WifiNetworkPasspointUserCredential(
                            hotspot20.getFriendlyName(),
                            hotspot20.getDomain(),
                            hotspot20.getRealm(),
                            EapMethod.valueOf(hotspot20.getEapMethod()),
                            username,
                            password,
                            InnerMethodPasspoint.fromServerInnerMethod(hotspot20.getInnerMethod()),
                            caCertificate,
                            hotspot20.getRoamingConsortiumOis()));
                    FonLog.printDebug(LOG_CLASS, LOG_TAG, "Passpoint " + hotspot20.getDomain() + " saved: " + saved);
                } catch (Exception e) {
                    FonLog.printError(LOG_CLASS, LOG_TAG, "Passpoint " + hotspot20.getDomain() + " not saved", e);
                }
            }
        }
    }
}
