package com.syvoza.ui.videos;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.video.VideoBean;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the video list screens: the feed that follows a video, and one video by vid.
 * Shared through SingleInstanceProvider.
 */
public class VideoModelManager {

    /**
     * One page of the video feed that starts from vid.
     *
     * @param includeSelf true when the screen has no copy of the video vid yet, so the feed
     *                    starts with it; false when it is already shown as the first item
     */
    public void getVideo(MutableLiveData<ArrayHttpRequestSuccessCall<VideoBean>> success,
                         MutableLiveData<ArrayHttpRequestFailCall> fail,
                         String vid, boolean includeSelf, int pageNumber, int pageCount) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid == null ? "" : vid);
        params.put("include_self", includeSelf ? "1" : "0");
        params.put("page", String.valueOf(pageNumber));
        params.put("per_page", String.valueOf(pageCount));
        HttpClient.create(VideoApiService.class).getVideos(params)
                .enqueue(new ArrayHttpRequestCallback<VideoBean>(pageNumber, pageCount) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<VideoBean> call) {
                        success.postValue(call);
                    }

                    @Override
                    protected void onArrayFail(ArrayHttpRequestFailCall failCall) {
                        super.onArrayFail(failCall);
                        fail.postValue(failCall);
                    }
                });
    }

    /**
     * The video vid itself.
     */
    public void getVideo(MutableLiveData<? super BaseBean<VideoBean>> success, String vid) {
        HttpClient.create(VideoApiService.class).getVideoDetail(vid)
                .enqueue(new HttpCallback<VideoBean>() {
                    @Override
                    public void onSuccess(BaseBean<VideoBean> base, RCResponse response) {
                        if (base != null && base.getData() != null) {
                            success.postValue(base);
                        }
                    }
                });
    }
}
