/*
 * Holds a code, a message and the sent request, and toString prints all three. The same code field
 * carries transport, HTTP or body codes, so readers tell them apart by value.
 */
package com.ym.base.http;

/**
 * A failed request: transport error (code -1), non-2xx status or a body code other than 200.
 */
public class RCResponseErrorInfo {
    private int code;
    private String errorMsg;
    /**
     * Can be logged together with the error to show what was sent.
     */
    private RCRequest request;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public RCRequest getRequest() {
        return request;
    }

    public void setRequest(RCRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "RCResponseErrorInfo{code=" + code + ", errorMsg='" + errorMsg + "', request=" + request + '}';
    }
}
