/*
 * Immutable pairing of one scan result with the score computed for it and the whitelist factor
 * that went into that score. QoeAdvise and the in-vehicle tracking both use it.
 */
package com.torsarix.qoe.enhanced;

import com.torsarix.apkb.analytics_api.models.QoeScanResult;

/**
 * A scanned network with its global score (local, APKB and whitelist factor together).
 */
public class QoeFeedbackScanResult {

    private final int score;
    private final QoeScanResult qoeScanResult;
    private final int whitelistFactor;

    public QoeFeedbackScanResult(int score, QoeScanResult qoeScanResult, int whitelistFactor) {
        this.score = score;
        this.qoeScanResult = qoeScanResult;
        this.whitelistFactor = whitelistFactor;
    }

    public int getScore() {
        return score;
    }

    public QoeScanResult getQoeScanResult() {
        return qoeScanResult;
    }

    public int getWhitelistFactor() {
        return whitelistFactor;
    }

    @Override
    public String toString() {
        // SSID and BSSID come from the wrapped Android scan result, so a null qoeScanResult throws
        // here.
        return "{" + qoeScanResult.getOriginalScanResult().SSID + " " + qoeScanResult.getOriginalScanResult().BSSID
                + " score=" + score + " whitelistFactor=" + whitelistFactor + '}';
    }
}
