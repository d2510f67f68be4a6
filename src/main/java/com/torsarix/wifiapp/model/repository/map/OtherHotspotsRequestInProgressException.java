package com.torsarix.wifiapp.model.repository.map;

/**
 * Thrown when another (more recent) hotspots request is
 * in progress, so the older request can be terminated
 */
public class OtherHotspotsRequestInProgressException extends Exception {

    /**
     * Passed to HotspotsCallback.error when a newer request supersedes this one.
     */
    public OtherHotspotsRequestInProgressException(String message) {
        super(message);
    }
}
