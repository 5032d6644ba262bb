/*
 * Retrofit definitions of the upload server's endpoints: single-part multipart uploads for images,
 * files and server-stored video, and a GET returning temporary STS credentials for direct VOD
 * uploads.
 */
package com.syvoza.fileupload;

import com.ym.base.bean.AliSTSBean;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.VideoUploadBean;
import com.ym.base.http.BaseBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * getSTS starts with a slash, so Retrofit resolves it from the host root rather than below any
 * path in the base URL.
 */
public interface FileUploadApiService {

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload")
    Call<BaseBean<ImageUploadBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * 上传文件
     */
    @Multipart
    @POST("upload")
    Call<BaseBean<ImageUploadBean>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 上传视频：服务器本地上传
     */
    @Multipart
    @POST("upload/vod/local")
    Call<BaseBean<VideoUploadBean>> uploadVideo(@Part MultipartBody.Part file);

    /**
     * 获取sts
     */
    @GET("/upload/security-token")
    Call<BaseBean<AliSTSBean>> getSTS();

}
