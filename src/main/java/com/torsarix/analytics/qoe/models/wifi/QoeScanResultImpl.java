package com.torsarix.analytics.qoe.models.wifi;

import android.net.wifi.ScanResult;
import android.os.Build;

import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.analytics_api.models.Spectrogram;

import java.util.List;

/**
 * Passive quality of one scanned access point: the carrier to interference and noise ratio (CINR)
 * from the other access points of the scan, the PHY rate (Mbps) it allows, and a score in [0, 100]
 * equal to that rate, capped at 100.
 */
public class QoeScanResultImpl implements QoeScanResult {

    private static final double NOISE_DBM = -95;
    /**
     * Minimum CINR (dB) for each single-stream 20 MHz rate (Mbps) of RATES.
     */
    private static final int[] CINR_THRESHOLDS = {2, 5, 9, 11, 15, 18, 20, 25};
    private static final double[] RATES = {6.5, 13, 19.5, 26, 39, 52, 58.5, 65};
    /**
     * Channels overlap when their centres are closer than this (2.4 GHz, 20 MHz channels).
     */
    private static final int OVERLAP_MHZ = 20;
    private static final int NO_INTERFERENCE_DBM = -100;

    public ScanResult originalScanResult;
    public int score;

    private int scoreOriginal;
    private int cinr;
    private double mcs;
    private int adjacentChannelInterference = NO_INTERFERENCE_DBM;
    private double widthFactor = 1;
    private double cochannelPower;

    public QoeScanResultImpl(ScanResult originalScanResult) {
        this.originalScanResult = originalScanResult;
    }

    @Override
    public int getCinr() {
        return cinr;
    }

    @Override
    public double getMcs() {
        return mcs;
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public int getAdjacentChannelInterference() {
        return adjacentChannelInterference;
    }

    @Override
    public int getScoreOriginal() {
        return scoreOriginal;
    }

    @Override
    public ScanResult getOriginalScanResult() {
        return originalScanResult;
    }

    /**
     * Rate multiplier of the channel width: 40 MHz carries 2.08 times the 20 MHz rate, 80 MHz 4.5
     * times and 160 MHz 9 times.
     */
    @Override
    public void assessTechnology() {
        widthFactor = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (originalScanResult.channelWidth) {
                case ScanResult.CHANNEL_WIDTH_40MHZ:
                    widthFactor = 2.08;
                    break;
                case ScanResult.CHANNEL_WIDTH_80MHZ:
                    widthFactor = 4.5;
                    break;
                case ScanResult.CHANNEL_WIDTH_160MHZ:
                case ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ:
                    widthFactor = 9;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Power of the other access points on the same channel.
     */
    @Override
    public void assessCochannel(Spectrogram spectrogram) {
        double channelPower = ((SpectrogramImpl) spectrogram).getPower(originalScanResult.frequency);
        cochannelPower = Math.max(0, channelPower - SpectrogramImpl.toMilliWatts(originalScanResult.level));
    }

    /**
     * Interference (dBm) that another access point on an overlapping channel causes here, lowered
     * by the distance between the channels; NO_INTERFERENCE_DBM when the channels do not overlap.
     */
    @Override
    public int getACI(QoeScanResult qoeScanResult, List<ScanResult> scanResults) {
        ScanResult other = qoeScanResult.getOriginalScanResult();
        int distance = Math.abs(other.frequency - originalScanResult.frequency);
        if (other == originalScanResult || distance == 0 || distance >= OVERLAP_MHZ) {
            return NO_INTERFERENCE_DBM;
        }
        double overlap = 1 - (double) distance / OVERLAP_MHZ;
        return (int) Math.round(SpectrogramImpl.toDbm(SpectrogramImpl.toMilliWatts(other.level) * overlap));
    }

    private double getAdjacentPower(List<ScanResult> scanResults) {
        double adjacentPower = 0;
        for (ScanResult scanResult : scanResults) {
            int aci = getACI(new QoeScanResultImpl(scanResult), scanResults);
            if (aci > NO_INTERFERENCE_DBM) {
                adjacentPower += SpectrogramImpl.toMilliWatts(aci);
            }
        }
        return adjacentPower;
    }

    @Override
    public void assessCINR(Spectrogram spectrogram, List<ScanResult> scanResults) {
        assessCochannel(spectrogram);
        double adjacentPower = getAdjacentPower(scanResults);
        if (adjacentPower > 0) {
            adjacentChannelInterference = (int) Math.round(SpectrogramImpl.toDbm(adjacentPower));
        }
        double interferenceAndNoise = SpectrogramImpl.toMilliWatts(NOISE_DBM) + cochannelPower + adjacentPower;
        cinr = (int) Math.round(originalScanResult.level - SpectrogramImpl.toDbm(interferenceAndNoise));
    }

    /**
     * Highest rate the CINR allows, times the width multiplier; 0 below the lowest threshold.
     */
    @Override
    public void assessMCS(Spectrogram spectrogram, List<ScanResult> scanResults) {
        double rate = 0;
        for (int i = 0; i < CINR_THRESHOLDS.length; i++) {
            if (cinr >= CINR_THRESHOLDS[i]) {
                rate = RATES[i];
            }
        }
        mcs = rate * widthFactor;
    }

    @Override
    public void assessScore() {
        score = (int) Math.min(100, Math.round(mcs));
        scoreOriginal = score;
    }

    @Override
    public String toString() {
        return "{" + originalScanResult.SSID + " " + originalScanResult.BSSID + " level=" + originalScanResult.level
                + " cinr=" + cinr + " mcs=" + mcs + " score=" + score + '}';
    }
}
