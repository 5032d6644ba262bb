/*
 * Declares the controls a video list player offers: forwarding lifecycle events, moving playback
 * to a list position on a given SurfaceView, adding single or many videos, clearing them, and
 * registering a rendering-start listener.
 */
package com.syvoza.ui.videos;

import android.view.SurfaceView;

import com.syvoza.bean.video.VideoBean;

import java.util.Collection;

/**
 * description: 视频控制器接口
 */
public interface IVideoController {
    void onResume();

    void onPause();

    void onDestroy();

    /**
     * 更改视频位置
     *
     * @param position 更改的位置
     */
    void changePosition(int position, SurfaceView surfaceView);

    /**
     * 添加视频数据
     */
    void add(VideoBean video);

    void add(Collection<VideoBean> videos);

    void registerRenderingStartListener(AliVideoListHelper.OnRenderingStartListener listener);

    void clear();
}
