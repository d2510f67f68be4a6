/*
 * SSID and BSSID pair naming a managed network. Value equality lets lists and sets of managed
 * networks match and deduplicate entries.
 */
package com.torsarix.apkb.qoe_api.model;

public class ManagedNetwork {

    private String ssid;
    private String bssid;

    public ManagedNetwork(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    /**
     * Equal SSID and BSSID (either may be null) make the same managed network.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ManagedNetwork that = (ManagedNetwork) o;
        // Null-aware comparison: two nulls match, while null and a value do not.
        return (ssid != null ? ssid.equals(that.ssid) : that.ssid == null)
                && (bssid != null ? bssid.equals(that.bssid) : that.bssid == null);
    }

    @Override
    public int hashCode() {
        int result = ssid != null ? ssid.hashCode() : 0;
        // Uses the same fields as equals, with a 31 multiplier, so pairs (a, b) and (b, a) usually
        // hash differently.
        result = 31 * result + (bssid != null ? bssid.hashCode() : 0);
        return result;
    }
}
