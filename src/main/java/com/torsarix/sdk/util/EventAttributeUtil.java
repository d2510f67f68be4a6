/*
 * Builds the attribute maps attached to events for a Wi-Fi session, a network result and a portal
 * lookup. Each builder takes its required values in the constructor and optional ones through
 * chained setters, then emits a fresh raw HashMap from build. Optional keys are left out rather
 * than stored with empty values: a signal of 0, a null owner, a null or empty vnps array, and a
 * BSSID that is null, empty or the all-zero address.
 */
package com.torsarix.sdk.util;

import java.util.HashMap;
import java.util.Map;

public class EventAttributeUtil {
    /**
     * BSSID treated as missing; every build omits the bssid key when the value matches it.
     */
    private static final String nullBssid = "00:00:00:00:00:00";

    public static class SessionBuilder {
        String bssid;
        String ssid;
        String hotspotOwner;
        String[] vnps;
        int signal;
        long startSession;
        long endSession;
        long totalBytesDownload;
        long totalBytesUpload;

        public SessionBuilder(String ssid, String bssid, int signal, long startSession, long endSession, long totalBytesDownload, long totalBytesUpload) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.signal = signal;
            this.startSession = startSession;
            this.endSession = endSession;
            this.totalBytesDownload = totalBytesDownload;
            this.totalBytesUpload = totalBytesUpload;
        }

        public SessionBuilder hotspotOwner(String hotspotOwner) {
            this.hotspotOwner = hotspotOwner;
            return this;
        }

        public SessionBuilder vnps(String[] vnps) {
            this.vnps = vnps;
            return this;
        }

        /**
         * Each call returns a new map from the current fields, so the builder can be reused after
         * setters change; ints and longs are stored boxed and the start and end values go in
         * unconverted.
         */
        public Map build() {
            Map map = new HashMap();
            map.put("ssid", ssid);
            map.put("start", startSession);
            map.put("end", endSession);
            map.put("totalBytesDL", totalBytesDownload);
            map.put("totalBytesUL", totalBytesUpload);
            // Zero is the unset default, so a real reading of 0 is dropped as well.
            if (signal != 0)
                map.put("signal", signal);
            if (hotspotOwner != null)
                map.put("hotspotOwner", hotspotOwner);
            // The array itself is stored, not a copy, so later edits to it show through the map.
            if (vnps != null && vnps.length > 0)
                map.put("vnps", vnps);
            if (bssid != null && !bssid.isEmpty() && !bssid.equalsIgnoreCase(nullBssid))
                map.put("bssid", bssid);
            return map;
        }


    }

    public static class NetworkBuilder {
        String bssid;
        String ssid;
        int signal;
        int responseCode;
        int internalCode;
        int fonResponseCode;

        public NetworkBuilder(String ssid, String bssid) {
            this.ssid = ssid;
            this.bssid = bssid;
        }

        public NetworkBuilder signal(int signal) {
            this.signal = signal;
            return this;
        }

        public NetworkBuilder responseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public NetworkBuilder internalCode(int internalCode) {
            this.internalCode = internalCode;
            return this;
        }

        public NetworkBuilder fonResponseCode(int fonResponseCode) {
            this.fonResponseCode = fonResponseCode;
            return this;
        }

        public Map build() {
            Map map = new HashMap();
            map.put("ssid", ssid);
            // The three codes are always written, defaulting to 0 when their setters are not
            // called, while signal follows the omit-on-zero rule.
            map.put("responseCode", responseCode);
            map.put("internalCode", internalCode);
            map.put("fonResponseCode", fonResponseCode);
            if (signal != 0)
                map.put("signal", signal);
            if (bssid != null && !bssid.isEmpty() && !bssid.equalsIgnoreCase(nullBssid))
                map.put("bssid", bssid);
            return map;
        }
    }

    public static class FqdnBuilder {
        String bssid;
        String ssid;
        String portal;

        public FqdnBuilder(String ssid, String bssid, String portal) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.portal = portal;
        }

        public Map build() {
            Map map = new HashMap();
            map.put("ssid", ssid);
            // Portal is written even when null; only the BSSID is optional here.
            map.put("portal", portal);
            if (bssid != null && !bssid.isEmpty() && !bssid.equalsIgnoreCase(nullBssid))
                map.put("bssid", bssid);
            return map;
        }
    }

    private EventAttributeUtil() {
    }
}
