/*
 * Starts downloads for file-bearing messages by handing their remote path and local path to the
 * shared RCDownloadManager. The single instance is created eagerly in a static block.
 */
package com.ym.chat.tools;

import android.text.TextUtils;

import com.ym.base.http.RCDownloadManager;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMFileMessageBody;
import com.ym.chat.message.body.RCIMMessageBody;

public class RCIMDownloadManager {

    private static RCIMDownloadManager mInstance;

    static {
        mInstance = new RCIMDownloadManager();
    }

    public static RCIMDownloadManager getInstance() {
        return mInstance;
    }

    public void downloadFile(RCIMMessage message) {
        RCIMMessageBody body = message.body();
        // A message without a body is ignored, while a body of any non-file type throws
        // ClassCastException.
        if (body == null) {
            return;
        }
        if (!(body instanceof RCIMFileMessageBody)) {
            throw new ClassCastException("必须是RCIMFileMessageBody的子类");
        }
        RCIMFileMessageBody messageBody = (RCIMFileMessageBody) body;
        // A null local path is replaced with an empty string before being passed on, and an empty
        // one stays empty.
        String localFilePath = TextUtils.isEmpty(messageBody.getLocalFilePath()) ? "" : messageBody.getLocalFilePath();
        RCDownloadManager.getInstance().downloadFile(messageBody.getRemoteFilePath(), localFilePath);
    }

}
