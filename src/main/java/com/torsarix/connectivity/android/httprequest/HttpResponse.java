package com.torsarix.connectivity.android.httprequest;

/**
 * Status code and body of an HTTP response. The body is "" when the response has none.
 */
public class HttpResponse {

    private final int statusCode;
    private final String content;

    public HttpResponse(int statusCode, String content) {
        this.statusCode = statusCode;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "statusCode=" + statusCode +
                ", content='" + content + '\'' +
                '}';
    }

    public interface Callback {
        void onSuccess(HttpResponse httpResponse);

        void onError(Exception exception);
    }
}
