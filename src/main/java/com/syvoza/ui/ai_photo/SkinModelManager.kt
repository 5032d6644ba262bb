/*
 * Sends each skin request to SkinApiService through HttpClient and returns its result through
 * LiveData that the caller passes in. Every method enqueues the call and returns at once. The
 * callbacks use postValue, which may be called off the main thread, and the values reach observers
 * on the main thread. Only the success path is reported for skinCheck. In deleteSkin and shareSkin
 * the failure LiveData may be null, and then failures post nothing.
 */
package com.syvoza.ui.ai_photo

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.syvoza.bean.ai_skin.FaceBean
import com.syvoza.bean.ai_skin.SkinCheckBean
import com.syvoza.bean.ai_skin.SkinFacePointBean
import com.syvoza.bean.ai_skin.SkinShareBean
import com.syvoza.utils.PictureUtil
import com.ym.base.BaseModuelManager
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SkinModelManager : BaseModuelManager() {

    /**
     * The photo is sent as a multipart form. The file part upload_file is named skin.png and typed
     * image/png. The device_position part is front or back, following isFront.
     */
    fun upload(bitmap: Bitmap, isFront: Boolean, success: MutableLiveData<SkinFacePointBean>, fail: MutableLiveData<String>) {

        // PictureUtil turns the bitmap into the bytes that form the file part.
        val bitmapByte = PictureUtil.getBitmapByte(bitmap)

        val requestFile = RequestBody.create(MediaType.parse("image/png"), bitmapByte)

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("upload_file", "skin.png", requestFile)
                .addFormDataPart("device_position", if (isFront) "front" else "back").build()

        HttpClient.create(SkinApiService::class.java).uploadPhoto(body).enqueue(object : HttpCallback<SkinFacePointBean>() {
            override fun onSuccess(entity: BaseBean<SkinFacePointBean>?, response: RCResponse?) {
                // postValue keeps only the last value if several arrive before the main thread
                // handles them, so observers may miss one.
                success.postValue(entity!!.data)
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                fail.postValue(info!!.errorMsg)
            }

            override fun onServiceError(entity: BaseBean<SkinFacePointBean>?, netResponse: RCResponse?) {
                super.onServiceError(entity, netResponse)
                // For server errors the message comes from the network response, not from the
                // parsed body.
                fail.postValue(netResponse!!.message)
            }

        })
    }

    /**
     * No failure LiveData is taken, so callers get nothing when this request fails.
     */
    fun skinCheck(id: String, success: MutableLiveData<SkinCheckBean>) {

        HttpClient.create(SkinApiService::class.java).skinCheck(id).enqueue(object : HttpCallback<SkinCheckBean>() {
            override fun onSuccess(entity: BaseBean<SkinCheckBean>?, response: RCResponse?) {
                success.postValue(entity!!.data)
            }
        })

    }

    /**
     * The posted list is the data field of the parsed response body, which SkinFirstFragment reads
     * as its history.
     */
    fun getSkinHistory(success: MutableLiveData<List<FaceBean>>,fail: MutableLiveData<String>) {

        HttpClient.create(SkinApiService::class.java).getSkinHistory().enqueue(object : HttpCallback<List<FaceBean>>() {
            override fun onSuccess(entity: BaseBean<List<FaceBean>>?, response: RCResponse?) {
                success.postValue(entity!!.data)
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                fail.postValue(info!!.errorMsg)
            }
        })

    }

    /**
     * When fail is null, a failed delete is only handled by the base onFail.
     */
    fun deleteSkin(id: String, success: MutableLiveData<String>, fail: MutableLiveData<String>?) {

        HttpClient.create(SkinApiService::class.java).deleteSkin(id).enqueue(object : HttpCallback<String>() {
            override fun onSuccess(entity: BaseBean<String>?, response: RCResponse?) {
                success.postValue(entity!!.data)
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                fail?.postValue(info!!.errorMsg)
            }
        })

    }

    /**
     * Failures are handled as in deleteSkin, and success posts the share details for the given id.
     */
    fun shareSkin(id: String,success: MutableLiveData<SkinShareBean>,fail: MutableLiveData<String>?) {

        HttpClient.create(SkinApiService::class.java).getSkinShare(id).enqueue(object : HttpCallback<SkinShareBean>() {
            override fun onSuccess(entity: BaseBean<SkinShareBean>?, response: RCResponse?) {
                success.postValue(entity!!.data)
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                fail?.postValue(info!!.errorMsg)
            }
        })

    }
}
