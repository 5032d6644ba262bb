/*
 * Carries the outcome of one video upload: a result code and the VideoUploadBean it concerns. Both
 * values are set in the constructor and can be replaced later through the setters.
 */
package com.syvoza.fileupload.event;

import com.ym.base.bean.VideoUploadBean;

public class VideoUploadEvent {

    private int mResultCode;

    private VideoUploadBean mVideoUploadBean;

    public VideoUploadEvent(int resultCode, VideoUploadBean videoUploadBean) {
        mResultCode = resultCode;
        mVideoUploadBean = videoUploadBean;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public VideoUploadBean getVideoUploadBean() {
        return mVideoUploadBean;
    }

    public void setVideoUploadBean(VideoUploadBean mVideoUploadBean) {
        this.mVideoUploadBean = mVideoUploadBean;
    }

}
