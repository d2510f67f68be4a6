/*
 * Carries the details of a failed WISPr login, set once through the builder and read back through
 * getters. The constructor is private, so Builder is the only way to create one. Only the message
 * is required; every other field keeps its default (0 for codes and signal, null for strings and
 * the cause) unless set. The message and throwable go to Exception, so getMessage and getCause
 * report them.
 */
package com.torsarix.wisprsdk.exception;

/**
 * A WISPr login failed: the portal's WISPr response code (or the SDK's internal code), the
 * network and, for a login URL not allowed, the portal's host. Built with {@link Builder}.
 */
public class WisprLoginException extends Exception {

    private final int responseCode;
    private final int fonResponseCode;
    private final int internalCode;
    private final String ssid;
    private final String bssid;
    private final int signal;
    private final String portal;

    private WisprLoginException(Builder builder) {
        // Passing the builder's throwable as the cause keeps the stack trace of the failure
        // underneath; a null throwable leaves getCause null.
        super(builder.message, builder.throwable);
        this.responseCode = builder.responseCode;
        this.fonResponseCode = builder.fonResponseCode;
        this.internalCode = builder.internalCode;
        this.ssid = builder.ssid;
        this.bssid = builder.bssid;
        this.signal = builder.signal;
        this.portal = builder.portal;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getFonResponseCode() {
        return fonResponseCode;
    }

    public int getInternalCode() {
        return internalCode;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public int getSignal() {
        return signal;
    }

    public String getPortal() {
        return portal;
    }

    /**
     * Includes getMessage but not the cause, so the underlying exception appears only through
     * getCause or printStackTrace.
     */
    @Override
    public String toString() {
        return "WisprLoginException{" +
                "message='" + getMessage() + '\'' +
                ", responseCode=" + responseCode +
                ", fonResponseCode=" + fonResponseCode +
                ", internalCode=" + internalCode +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", signal=" + signal +
                ", portal='" + portal + '\'' +
                '}';
    }

    public static class Builder {

        private final String message;
        private int responseCode;
        private int fonResponseCode;
        private int internalCode;
        private String ssid;
        private String bssid;
        private int signal;
        private String portal;
        private Throwable throwable;

        /**
         * The message is fixed here; none of the chained setters can change it.
         */
        public Builder(String message) {
            this.message = message;
        }

        /**
         * Each setter returns this so calls can chain, and calling one twice keeps the last value:
         * responseCode(100).responseCode(201) builds with 201.
         */
        public Builder responseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder fonResponseCode(int fonResponseCode) {
            this.fonResponseCode = fonResponseCode;
            return this;
        }

        public Builder internalCode(int internalCode) {
            this.internalCode = internalCode;
            return this;
        }

        public Builder ssid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder bssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public Builder signal(int signal) {
            this.signal = signal;
            return this;
        }

        public Builder portal(String portal) {
            this.portal = portal;
            return this;
        }

        public Builder throwable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        /**
         * Each call builds a new exception from the builder's current values, so one builder can
         * produce several exceptions that differ only in fields set between the calls.
         */
        public WisprLoginException build() {
            return new WisprLoginException(this);
        }
    }
}
