/*
 * Generic wrapper whose data field takes the type of each endpoint's payload. The getters and
 * setters add no logic, and toString prints every field for logs.
 */
package com.ym.base.http;

/**
 * Envelope of every API answer: {"code":200,"message":"...","data":...,"meta":{...},"links":{...}}.
 * meta and links come only with paged lists.
 */
public class BaseBean<T> {
    /**
     * An int with a default of 0 when the field is missing, so 0 never equals 200.
     */
    private int code;
    private String message;
    private T data;
    private HttpMetaBean meta;
    /**
     * Kept as an untyped Object because nothing here reads its parts.
     */
    private Object links;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public HttpMetaBean getMeta() {
        return meta;
    }

    public void setMeta(HttpMetaBean meta) {
        this.meta = meta;
    }

    public Object getLinks() {
        return links;
    }

    public void setLinks(Object links) {
        this.links = links;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", message='" + message + "', data=" + data + ", meta=" + meta + ", links=" + links + '}';
    }
}
