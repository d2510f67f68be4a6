/*
 * Contract for one scanned access point with its passive quality assessment. The assess methods
 * take the spectrogram and the whole scan list, so each result is judged against the others. The
 * default compareTo gives the best-score-first order.
 */
package com.torsarix.apkb.analytics_api.models;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * A scan result with its passive quality assessment. The natural order puts the best score first.
 */
public interface QoeScanResult extends Comparable<QoeScanResult> {

    int getCinr();

    double getMcs();

    int getScore();

    int getAdjacentChannelInterference();

    int getScoreOriginal();

    ScanResult getOriginalScanResult();

    void assessCINR(Spectrogram spectrogram, List<ScanResult> scanResults);

    void assessTechnology();

    void assessCochannel(Spectrogram spectrogram);

    int getACI(QoeScanResult qoeScanResult, List<ScanResult> scanResults);

    void assessMCS(Spectrogram spectrogram, List<ScanResult> scanResults);

    void assessScore();

    @Override
    default int compareTo(QoeScanResult other) {
        // Arguments are reversed, so a score of 80 sorts before 60; Integer.compare cannot
        // overflow as a subtraction could.
        return Integer.compare(other.getScore(), getScore());
    }
}
