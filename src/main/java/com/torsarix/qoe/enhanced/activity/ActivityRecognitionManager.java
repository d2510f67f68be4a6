package com.torsarix.qoe.enhanced.activity;

import com.torsarix.qoe.enhanced.QoeFeedbackScanResult;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decides whether the user travels in a vehicle and which networks travel along: a network proposed
 * in MIN_IN_VEHICLE_MATCHES consecutive advices while in a vehicle is taken as the vehicle's own.
 */
public class ActivityRecognitionManager {

    private static final String TAG = "QOE_ACTIVITY_RECON";
    private static final int MIN_IN_VEHICLE_CONFIDENCE = 50;
    private static final int MIN_IN_VEHICLE_MATCHES = 3;

    private static ActivityRecognitionManager instance;

    /**
     * Tentative in-vehicle networks by BSSID, with the number of consecutive advices they were in.
     */
    private Map<String, Integer> tentativeInVehicleNetworks = new HashMap<>();

    private ActivityRecognitionManager() {
    }

    public static synchronized ActivityRecognitionManager getInstance() {
        if (instance == null) {
            instance = new ActivityRecognitionManager();
        }
        return instance;
    }

    /**
     * True when the most probable of the last detected activities is IN_VEHICLE with enough
     * confidence. An empty list gives false.
     */
    public boolean isLastKnownActivityInVehicle(ArrayList<DetectedActivity> detectedActivities) {
        DetectedActivity mostProbableActivity = null;
        if (detectedActivities != null) {
            for (DetectedActivity detectedActivity : detectedActivities) {
                if (mostProbableActivity == null || detectedActivity.getConfidence() > mostProbableActivity.getConfidence()) {
                    mostProbableActivity = detectedActivity;
                }
            }
        }
        return mostProbableActivity != null && mostProbableActivity.getType() == DetectedActivity.IN_VEHICLE
                && mostProbableActivity.getConfidence() >= MIN_IN_VEHICLE_CONFIDENCE;
    }

    /**
     * Counts each proposed network as seen once more while in a vehicle and returns, in the given
     * order, those seen often enough. Networks missing from this advice start counting again.
     */
    public synchronized List<QoeFeedbackScanResult> getInVehicleNetworks(List<QoeFeedbackScanResult> qoeFeedbackScanResults) {
        Map<String, Integer> updatedTentativeNetworks = new HashMap<>();
        List<QoeFeedbackScanResult> inVehicleNetworks = new ArrayList<>();
        for (QoeFeedbackScanResult qoeFeedbackScanResult : qoeFeedbackScanResults) {
            String bssid = qoeFeedbackScanResult.getQoeScanResult().getOriginalScanResult().BSSID;
            Integer matches = tentativeInVehicleNetworks.get(bssid);
            int updatedMatches = matches == null ? 1 : matches + 1;
            updatedTentativeNetworks.put(bssid, updatedMatches);
            if (updatedMatches >= MIN_IN_VEHICLE_MATCHES) {
                inVehicleNetworks.add(qoeFeedbackScanResult);
            }
        }
        tentativeInVehicleNetworks = updatedTentativeNetworks;
        FonLog.d(TAG, "Tentative in vehicle networks: " + tentativeInVehicleNetworks);
        return inVehicleNetworks;
    }

    public synchronized void clearTentativeInVehicleNetworks() {
        tentativeInVehicleNetworks.clear();
    }
}
