// Stand-in for AWS Mobile Analytics (not served): MobileAnalyticsManager could not be created.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {

    public InitializationException(String message) {
        super(message);
    }
}
