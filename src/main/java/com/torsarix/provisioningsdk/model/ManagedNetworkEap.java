/*
 * Adds two lists to the type passed to the superclass, both set after construction; each getter
 * returns null until its setter has run.
 */
package com.torsarix.provisioningsdk.model;

import com.torsarix.connectivity.android.model.ManagedNetworkType;
import com.torsarix.provisioningsdk.model.swagger.EapCaCertificate;
import com.torsarix.provisioningsdk.model.swagger.EapSsid;

import java.util.List;

/**
 * An 802.1x network: its EAP SSID entries and the CA certificates of their VNP.
 */
public class ManagedNetworkEap extends ManagedNetworkResponse {

    private List<EapSsid> eapSsidList;
    private List<EapCaCertificate> eapCaCertificateList;

    public ManagedNetworkEap(ManagedNetworkType managedNetworkType) {
        super(managedNetworkType);
    }

    public List<EapSsid> getEapSsidList() {
        return eapSsidList;
    }

    public List<EapCaCertificate> getEapCaCertificateList() {
        return eapCaCertificateList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through the getter.
     */
    public void setEapSsidList(List<EapSsid> eapSsidList) {
        this.eapSsidList = eapSsidList;
    }

    public void setEapCaCertificateList(List<EapCaCertificate> eapCaCertificateList) {
        this.eapCaCertificateList = eapCaCertificateList;
    }
}
