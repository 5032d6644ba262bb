// Stand-in for the Aliyun VOD upload SDK (not served by the registry): only the members this app calls.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

/**
 * One upload: the video and cover files, the STS credentials and the publishing settings.
 */
public class VodSessionCreateInfo {

    private final String videoPath;
    private final String imagePath;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String expriedTime;
    private final SvideoInfo svideoInfo;
    private final boolean isTranscode;
    private final VodHttpClientConfig vodHttpClientConfig;

    private VodSessionCreateInfo(Builder b) {
        videoPath = b.videoPath;
        imagePath = b.imagePath;
        accessKeyId = b.accessKeyId;
        accessKeySecret = b.accessKeySecret;
        securityToken = b.securityToken;
        expriedTime = b.expriedTime;
        svideoInfo = b.svideoInfo;
        isTranscode = b.isTranscode;
        vodHttpClientConfig = b.vodHttpClientConfig;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpriedTime() {
        return expriedTime;
    }

    public VodHttpClientConfig getVodHttpClientConfig() {
        return vodHttpClientConfig;
    }

    public static class Builder {

        private String videoPath;
        private String imagePath;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expriedTime;
        private SvideoInfo svideoInfo;
        private boolean isTranscode;
        private VodHttpClientConfig vodHttpClientConfig;

        public Builder setVideoPath(String path) {
            videoPath = path;
            return this;
        }

        public Builder setImagePath(String path) {
            imagePath = path;
            return this;
        }

        public Builder setAccessKeyId(String id) {
            accessKeyId = id;
            return this;
        }

        public Builder setAccessKeySecret(String secret) {
            accessKeySecret = secret;
            return this;
        }

        public Builder setSecurityToken(String token) {
            securityToken = token;
            return this;
        }

        /** When the credentials expire, in ISO 8601 UTC, e.g. 2020-01-01T08:00:00Z. */
        public Builder setExpriedTime(String time) {
            expriedTime = time;
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo info) {
            svideoInfo = info;
            return this;
        }

        public Builder setIsTranscode(boolean transcode) {
            isTranscode = transcode;
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            vodHttpClientConfig = config;
            return this;
        }

        public VodSessionCreateInfo build() {
            return new VodSessionCreateInfo(this);
        }
    }
}
