/*
 * Converts an access point details record from the API into the app's QoeAccessPoint, using
 * fallback values when the record or its parts are missing.
 */
package com.torsarix.qoe.enhanced.apkb;

import com.torsarix.qoe.enhanced.QoeAccessPoint;
import com.torsarix.qoe.enhanced.apkb.model.ApkbAccessPointDetails;

public class AccessPointMapper {

    private AccessPointMapper() {

    }

    public static QoeAccessPoint transformApkbAccessPoint(ApkbAccessPointDetails apkbAccessPointDetails, String requestedBssid, int responseCode) {
        QoeAccessPoint qoeAccessPoint = new QoeAccessPoint();
        // Defaults go in first: stamped now, the requested BSSID, no SSID and a performance score
        // of -1. A null details record therefore still yields an entry that marks an unknown
        // access point.
        qoeAccessPoint.setTimestamp(System.currentTimeMillis());
        qoeAccessPoint.setResponseCode(responseCode);
        qoeAccessPoint.setBssid(requestedBssid); //Always show MAC Address
        qoeAccessPoint.setSsid(null);
        qoeAccessPoint.setApkbPerformanceScore(-1);
        // Each field from the record replaces its default only when that field and its parent
        // object are non-null.
        if (apkbAccessPointDetails != null) {
            String bssid = apkbAccessPointDetails.getBssid();
            if (bssid != null) {
                qoeAccessPoint.setBssid(bssid);
            }
            if (apkbAccessPointDetails.getCore() != null && apkbAccessPointDetails.getCore().getSsid() != null) {
                qoeAccessPoint.setSsid(apkbAccessPointDetails.getCore().getSsid());
            }
            if (apkbAccessPointDetails.getPerformance() != null) {
                qoeAccessPoint.setApkbPerformanceScore(apkbAccessPointDetails.getPerformance().getPerformanceScore());
            }
        }

        return qoeAccessPoint;
    }
}
