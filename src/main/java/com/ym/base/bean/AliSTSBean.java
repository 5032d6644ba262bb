/*
 * Holds the four string fields of one credential set with plain getters and setters and no checks.
 * Nothing here parses or compares expiration, so any test of whether the set is still valid is
 * done by the code that reads the cached JSON.
 */
package com.ym.base.bean;

/**
 * Temporary upload credentials from GET /upload/security-token.
 * Cached as JSON in the ali_sts store until expiration.
 */
public class AliSTSBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as the raw string received, not as a date or number.
     */
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

}
