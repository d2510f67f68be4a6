package com.torsarix.wifiapp.model.entity.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Answer of POST me/purchases: the purchase id and where the payment page is (method, URL and the
 * parameters to send to it).
 */
public class PurchaseResponse {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("callbackUrl")
    private CallbackUrl callbackUrl;

    public String getId() {
        return id;
    }

    public CallbackUrl getCallbackUrl() {
        return callbackUrl;
    }

    public static class CallbackUrl {
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("method")
        private String method;
        @Expose
        @SerializedName("query")
        private Map<String, String> query;

        public String getUrl() {
            return url;
        }

        public String getMethod() {
            return method;
        }

        public Map<String, String> getQuery() {
            return query;
        }
    }
}
