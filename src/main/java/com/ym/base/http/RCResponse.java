/*
 * Holds the status code, the message and the request that produced them, and toString prints all
 * three for logs.
 */
package com.ym.base.http;

/**
 * HTTP side of a successful exchange: status code, body message and the request.
 */
public class RCResponse {
    private int code;
    private String message;
    /**
     * Lets a log line show the URL, method and headers behind this answer.
     */
    private RCRequest request;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RCRequest getRequest() {
        return request;
    }

    public void setRequest(RCRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "RCResponse{code=" + code + ", message='" + message + "', request=" + request + '}';
    }
}
