package com.torsarix.analytics.qoe.managers;

import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

/**
 * Last activities detected for the user. Activity recognition runs only with a recognition
 * interval (the SDK passes none), so the list stays empty until activities are set.
 */
public class ActivityRecognitionManager {

    private static ActivityRecognitionManager instance;

    private ArrayList<DetectedActivity> lastKnownDetectedActivities = new ArrayList<>();

    private ActivityRecognitionManager() {
    }

    public static synchronized ActivityRecognitionManager getInstance() {
        if (instance == null) {
            instance = new ActivityRecognitionManager();
        }
        return instance;
    }

    public synchronized ArrayList<DetectedActivity> getLastKnownDetectedActivities() {
        return new ArrayList<>(lastKnownDetectedActivities);
    }
}
