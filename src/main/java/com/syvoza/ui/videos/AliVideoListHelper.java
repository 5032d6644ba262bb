/*
 * Lifecycle observer that hands list video playback to an ALiVideoHelperImpl. Once registered with
 * a Lifecycle, its annotated methods resume, pause and destroy the players along with the host.
 * The list methods pass data, position changes and the rendering listener straight through.
 */
package com.syvoza.ui.videos;

import android.content.Context;
import android.view.SurfaceView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.syvoza.bean.video.VideoBean;

import java.util.Collection;

/**
 * 在RecyclerView使用播放器，需要提前加载播放器。
 */
public class AliVideoListHelper implements LifecycleObserver {

    /**
     * All work goes through this controller, created once per helper.
     */
    private IVideoController base;

    public AliVideoListHelper(Context context) {
        this.base = new ALiVideoHelperImpl(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        this.base.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        this.base.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.base.onDestroy();
    }

    public void add(Collection<VideoBean> data) {
        this.base.add(data);
    }

    public void add(VideoBean data) {
        this.base.add(data);
    }

    public void changePosition(int location, SurfaceView surfaceView) {
        this.base.changePosition(location, surfaceView);
    }

    public void clear() {

    }

    /**
     * Called with the video's index in the added list once that video is on show and has rendered.
     */
    public interface OnRenderingStartListener {
        void onRenderingStart(int location, VideoBean bean);
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        this.base.registerRenderingStartListener(listener);
    }
}
