package com.ym.chat.message.body;

/**
 * Base for bodies that carry a file: the local path and the remote (server) path.
 */
public abstract class RCIMFileMessageBody extends RCIMMessageBody {
    private String localFilePath;
    private String remoteFilePath;

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getRemoteFilePath() {
        return remoteFilePath;
    }

    public void setRemoteFilePath(String remoteFilePath) {
        this.remoteFilePath = remoteFilePath;
    }
}
