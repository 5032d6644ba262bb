/*
 * Holds two LiveData objects, one for feed pages that load and one for failures. Each is created
 * on first access and then kept for the ViewModel's lifetime. Observers that attach again later
 * get the same instances.
 */
package com.syvoza.ui.videos;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.video.VideoBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

/**
 * Pages of the video feed loaded by VideoModelManager, kept across configuration changes.
 */
public class VideoViewModel extends ViewModel {

    private MutableLiveData<ArrayHttpRequestSuccessCall<VideoBean>> videos;
    private MutableLiveData<ArrayHttpRequestFailCall> videosFail;

    public MutableLiveData<ArrayHttpRequestSuccessCall<VideoBean>> getVideos() {
        if (videos == null) {
            videos = new MutableLiveData<>();
        }
        return videos;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getVideosFail() {
        if (videosFail == null) {
            videosFail = new MutableLiveData<>();
        }
        return videosFail;
    }
}
