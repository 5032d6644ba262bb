/*
 * Plain record of a request's URL, method, media type and headers, attached to success and error
 * objects. toString prints every field, headers included, for logging.
 */
package com.ym.base.http;

import java.util.List;
import java.util.Map;

/**
 * What was sent, kept with a response or an error for logging.
 */
public class RCRequest {
    private String requestUrl;
    private String method;
    /**
     * A string, so it can stay null for requests without a body.
     */
    private String mediaType;
    /**
     * Each header name maps to a list because a header may occur more than once.
     */
    private Map<String, List<String>> requestHeaders;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public Map<String, List<String>> getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(Map<String, List<String>> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    @Override
    public String toString() {
        return "RCRequest{requestUrl='" + requestUrl + "', method='" + method + "', mediaType='" + mediaType + "', requestHeaders=" + requestHeaders + '}';
    }
}
