// Stand-in for the Aliyun VOD upload SDK (not served by the registry): only the members this app calls.
package com.alibaba.sdk.android.vod.upload;

/**
 * Progress and outcome of {@link VODSVideoUploadClient#uploadWithVideoAndImg}.
 */
public interface VODSVideoUploadCallback {

    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize, long totalSize);

    void onUploadRetry(String code, String message);

    void onUploadRetryResume();

    /** The STS credentials ran out; the upload waits for {@link VODSVideoUploadClient#refreshSTSToken}. */
    void onSTSTokenExpried();
}
