/*
 * Sums the received power of a scan per frequency in milliwatts, because dBm values cannot be
 * added directly. Its static conversions between dBm and mW serve QoeScanResultImpl's interference
 * arithmetic.
 */
package com.torsarix.analytics.qoe.models.wifi;

import android.net.wifi.ScanResult;

import com.torsarix.apkb.analytics_api.models.Spectrogram;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Received power (mW) of all the access points of one scan, by channel frequency (MHz).
 */
public class SpectrogramImpl implements Spectrogram {

    private final Map<Integer, Double> powerByFrequency = new HashMap<>();

    public SpectrogramImpl(List<ScanResult> scanResults) {
        for (ScanResult scanResult : scanResults) {
            // Two access points at -60 dBm on 2437 MHz give 1e-6 + 1e-6 = 2e-6 mW, about -57 dBm.
            Double power = powerByFrequency.get(scanResult.frequency);
            powerByFrequency.put(scanResult.frequency, (power == null ? 0 : power) + toMilliWatts(scanResult.level));
        }
    }

    public double getPower(int frequency) {
        Double power = powerByFrequency.get(frequency);
        // A frequency absent from the scan has power 0.
        return power == null ? 0 : power;
    }

    static double toMilliWatts(double dBm) {
        // -60 dBm gives 10^-6 mW; 0 dBm gives 1 mW.
        return Math.pow(10, dBm / 10);
    }

    static double toDbm(double milliWatts) {
        // 0 mW maps to negative infinity.
        return 10 * Math.log10(milliWatts);
    }
}
