/*
 * Keeps one process-wide record of the most recent advice: the chosen action, a cellular score,
 * the scan results behind it and whether the user was on a vehicle. Callers write fields through
 * the setters and read them back later through the getters, and all of them share one inner holder
 * object.
 */
package com.torsarix.qoe.enhanced.advise;

import com.torsarix.apkb.qoe_api.model.Action;
import com.torsarix.qoe.enhanced.QoeFeedbackScanResult;

import java.util.List;

public class LastAdviseManager {
    private static LastAdviseManager instance;

    private LastAdvise lastAdvise;

    private LastAdviseManager() {
        lastAdvise = new LastAdvise();
    }

    /**
     * Created lazily on the first call, and every later call returns the same instance, so values
     * set anywhere are seen by all callers.
     */
    public static LastAdviseManager getInstance() {
        if (instance == null) {
            instance = new LastAdviseManager();
        }
        return instance;
    }

    private class LastAdvise {
        private Action action;
        private int celullarScore;
        private List<QoeFeedbackScanResult> qoeFeedbackScanResults;
        private boolean isOnVehicle;
    }

    public List<QoeFeedbackScanResult> getQoeFeedbackScanResults() {
        return lastAdvise.qoeFeedbackScanResults;
    }

    public void setQoeFeedbackScanResults(List<QoeFeedbackScanResult> qoeFeedbackScanResults) {
        this.lastAdvise.qoeFeedbackScanResults = qoeFeedbackScanResults;
    }

    public Action getAction() {
        return lastAdvise.action;
    }

    public void setAction(Action action) {
        this.lastAdvise.action = action;
    }

    public int getCelullarScore() {
        return lastAdvise.celullarScore;
    }

    public void setCelullarScore(int celullarScore) {
        this.lastAdvise.celullarScore = celullarScore;
    }

    public boolean isOnVehicle() {
        return lastAdvise.isOnVehicle;
    }

    public void setOnVehicle(boolean onVehicle) {
        this.lastAdvise.isOnVehicle = onVehicle;
    }
}
