package com.torsarix.provisioningsdk.model;

import com.torsarix.provisioningsdk.model.swagger.QoeProfile;
import com.torsarix.provisioningsdk.model.swagger.Vnp;

import java.util.List;

/**
 * What the device is provisioned with: the VNPs, the user's ANPs and the QoE profiles.
 */
public class ProvisioningResponse {

    private List<Vnp> vnps;
    private List<Anp> anps;
    private List<QoeProfile> qoeProfiles;

    public ProvisioningResponse(List<Vnp> vnps, List<Anp> anps, List<QoeProfile> qoeProfiles) {
        this.vnps = vnps;
        this.anps = anps;
        this.qoeProfiles = qoeProfiles;
    }

    public List<Vnp> getVnps() {
        return vnps;
    }

    public List<Anp> getAnps() {
        return anps;
    }

    public List<QoeProfile> getQoeProfiles() {
        return qoeProfiles;
    }
}
