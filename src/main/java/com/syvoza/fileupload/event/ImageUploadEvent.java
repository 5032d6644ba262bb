/*
 * Carries the outcome of one image upload: a result code and the ImageUploadBean it concerns. Both
 * values are set in the constructor and can be replaced later through the setters.
 */
package com.syvoza.fileupload.event;

import com.ym.base.bean.ImageUploadBean;

public class ImageUploadEvent {

    private int mResultCode;

    private ImageUploadBean mImageUploadBean;

    public ImageUploadEvent(int resultCode, ImageUploadBean imageUploadBean) {
        mResultCode = resultCode;
        mImageUploadBean = imageUploadBean;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public ImageUploadBean getImageUploadBean() {
        return mImageUploadBean;
    }

    public void setImageUploadBean(ImageUploadBean imageUploadBean) {
        this.mImageUploadBean = imageUploadBean;
    }
}
