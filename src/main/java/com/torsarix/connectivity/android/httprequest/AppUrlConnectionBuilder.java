package com.torsarix.connectivity.android.httprequest;

import java.util.Map;

/**
 * Collects the parts of a request and creates its {@link AppUrlConnection}. Without a body the
 * request is a GET, with one a POST.
 */
public class AppUrlConnectionBuilder {

    private final String url;
    private Map<String, String> requestProperties;
    private String body;
    private int maxRetries;

    public AppUrlConnectionBuilder(String url) {
        this.url = url;
    }

    /**
     * Sent as request headers; null sends none.
     */
    public AppUrlConnectionBuilder setRequestProperties(Map<String, String> requestProperties) {
        this.requestProperties = requestProperties;
        return this;
    }

    public AppUrlConnectionBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * Times a request that fails with an IOException is tried again; 0 tries it once.
     */
    public AppUrlConnectionBuilder setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public AppUrlConnection create() {
        return new AppUrlConnection(url, requestProperties, body, maxRetries);
    }
}
