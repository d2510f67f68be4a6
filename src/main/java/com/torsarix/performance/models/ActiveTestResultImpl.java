package com.torsarix.performance.models;

import android.support.annotation.Keep;

import com.torsarix.apkb.performance_api.models.ActiveTestResult;
import com.torsarix.performance.gson.ExcludeGson;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Handles data about Active Test and creation
 * of ActiveTestResultImpl
 */
@Keep
public class ActiveTestResultImpl extends BaseModel implements Serializable, ActiveTestResult {

    /**
     * The row id is kept out of Gson output. Its value of 0 means not yet saved, and the adapter
     * sets it after insert.
     */
    @ExcludeGson
    long _id;

    long dnsTime;

    long httpTime;

    int responseCode;

    String url;

    long timestamp;

    String publicIpAddress;

    /** Threshold which decides when internet is responsive or not **/
    @ExcludeGson
    private static final int RESPONSIVE_THRESHOLD = 1000; // ms

    /**
     * No-arg constructor used by the adapter's newInstance. It leaves timestamp at 0 until the
     * cursor fills it.
     */
    public ActiveTestResultImpl() {
        super();
    }

    /**
     * Creates ActiveTestResultImpl to persist it in database
     * @param dnsTime time for DNS resolving
     * @param httpTime time for HTTP request to be completed
     * @param responseCode response code for HTTP request
     * @param url HTTP requested url
     * @param publicIpAddress public IP address when test run
     */
    public ActiveTestResultImpl(long dnsTime, long httpTime, int responseCode, String url, String publicIpAddress) {
        this.dnsTime = dnsTime;
        this.httpTime = httpTime;
        this.responseCode = responseCode;
        this.url = url;
        // The timestamp is taken at construction, not when the row is saved.
        this.timestamp = System.currentTimeMillis();
        this.publicIpAddress = publicIpAddress;
    }

    @Override
    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    @Override
    public long getDnsTime() {
        return dnsTime;
    }

    public void setDnsTime(long dnsTime) {
        this.dnsTime = dnsTime;
    }

    @Override
    public long getHttpTime() {
        return httpTime;
    }

    public void setHttpTime(long httpTime) {
        this.httpTime = httpTime;
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPublicIpAddress() {
        return publicIpAddress;
    }

    public void setPublicIpAddress(String publicIpAddress) {
        this.publicIpAddress = publicIpAddress;
    }

    /**
     * Check if httpTime is below some defined threshold
     * @return true if it is below
     */
    @Override
    public boolean isResponsive() {
        // Zero or negative times count as not responsive. Example: 999 ms is true, 1000 ms is
        // false.
        return httpTime > 0 && httpTime < RESPONSIVE_THRESHOLD;
    }

    /**
     * Check if http request has internet.
     * If responseCode is between 200 and 300 there is internet
     * @return true if it has internet
     */
    @Override
    public boolean hasInternet() {
        // A response code of 0, which is what the adapter loads for a NULL column, gives false
        // here.
        return this.responseCode >= 200 && this.responseCode < 300;
    }

    /**
     * Check if http request has been redirected.
     * If responseCode is 301 or 302 the http has been redirected
     * @return true if its redirected
     */
    @Override
    public boolean hasRedirect() {
        // A 301 or 302 also makes isCaptive true, since both lie outside 200 to 299.
        return this.responseCode == 301 || this.responseCode == 302;
    }

    /**
     * Check if http request has been captive.
     * If responseCode is not between 200 and 300 its captive
     * @return true if its captive
     */
    @Override
    public boolean isCaptive() {
        // Always the exact negation of hasInternet.
        return this.responseCode < 200 || this.responseCode >= 300;
    }

    @Override
    public String toString() {
        return "TestResult{" +
                "dnsTime=" + dnsTime +
                ", httpTime=" + httpTime +
                ", responseCode=" + responseCode +
                ", responsive=" + isResponsive() +
                ", captive=" + isCaptive() +
                ", url=" + url +
                ", timestamp=" + timestamp +
                ", publicIpAddress=" + publicIpAddress +
                '}';
    }
}
