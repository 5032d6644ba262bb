// Stand-in for the Aliyun VOD upload SDK (not served by the registry): only the members this app calls.
package com.alibaba.sdk.android.vod.upload.session;

/**
 * Network settings of the upload: retries after a failed attempt and timeouts in milliseconds.
 */
public class VodHttpClientConfig {

    private final int maxRetryCount;
    private final int connectionTimeout;
    private final int socketTimeout;

    private VodHttpClientConfig(Builder builder) {
        maxRetryCount = builder.maxRetryCount;
        connectionTimeout = builder.connectionTimeout;
        socketTimeout = builder.socketTimeout;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static class Builder {

        private int maxRetryCount;
        private int connectionTimeout;
        private int socketTimeout;

        public Builder setMaxRetryCount(int count) {
            maxRetryCount = count;
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            connectionTimeout = millis;
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            socketTimeout = millis;
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig(this);
        }
    }
}
