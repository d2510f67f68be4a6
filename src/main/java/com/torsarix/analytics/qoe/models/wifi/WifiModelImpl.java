/*
 * Wraps each access point of one scan in a QoeScanResultImpl and assesses it against the others.
 * The assessment uses one SpectrogramImpl shared by the whole scan, plus the full scan list. The
 * results are kept sorted with the best score first. A null scan list leaves the list empty.
 */
package com.torsarix.analytics.qoe.models.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.torsarix.apkb.analytics_api.models.PassiveScan;
import com.torsarix.apkb.analytics_api.models.QoeScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The access points of one Wi-Fi scan, each assessed against the others, best score first.
 */
public class WifiModelImpl implements PassiveScan.WifiModel {

    public List<QoeScanResultImpl> qoeScanResults = new ArrayList<>();

    public WifiModelImpl(Context context, List<ScanResult> scanResults) {
        if (scanResults != null) {
            // Built once, before the loop, so every result is assessed against the same picture of
            // the scan.
            SpectrogramImpl spectrogram = new SpectrogramImpl(scanResults);
            for (ScanResult scanResult : scanResults) {
                QoeScanResultImpl qoeScanResult = new QoeScanResultImpl(scanResult);
                qoeScanResult.assessTechnology();
                qoeScanResult.assessCINR(spectrogram, scanResults);
                qoeScanResult.assessMCS(spectrogram, scanResults);
                qoeScanResult.assessScore();
                qoeScanResults.add(qoeScanResult);
            }
            // Collections.sort is stable and uses compareTo, so scores 40, 80, 60 become 80, 60,
            // 40, and equal scores keep their scan order.
            Collections.sort(qoeScanResults);
        }
    }

    /**
     * The live list: results removed from it are removed from this scan.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<QoeScanResult> getQoeScanResults() {
        // Casting through a wildcard returns the field itself, not a copy.
        return (List<QoeScanResult>) (List<? extends QoeScanResult>) qoeScanResults;
    }
}
