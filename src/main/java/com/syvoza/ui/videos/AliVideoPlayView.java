/*
 * Wraps an AliVideoListView and its adapter as a full-size child and forwards data, refresh and
 * lifecycle calls to it. All three constructors build the same setup: they create the list view,
 * attach a BaseVideoListAdapterv2 and set a preload count of 1. The host must call onResume and
 * onPause, which map to the list view's background flag.
 */
package com.syvoza.ui.videos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvoza.bean.video.VideoBean;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.RCPullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class AliVideoPlayView extends FrameLayout {

    private AliVideoListView videoListView;
    private BaseVideoListAdapterv2 mVideoAdapter;


    public AliVideoPlayView(Context context) {
        super(context);
        init();
    }

    public AliVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPlayListView();
    }

    private void initPlayListView() {
        Context context = getContext();
        videoListView = new AliVideoListView(context);
        mVideoAdapter = new BaseVideoListAdapterv2(context);
        videoListView.setAdapter(mVideoAdapter);
        videoListView.setVisibility(VISIBLE);
        // One source is preloaded by the player.
        videoListView.setPlayerCount(1);
        videoListView.getRecycler();
        addSubView(videoListView);
    }

    private void addSubView(View view){
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void refreshVideoList(List<VideoBean> videoBeans, boolean isMore){
        // The list is copied so the list view receives its own list rather than the caller's.
        List<VideoBean> cloneList = new ArrayList<>(videoBeans);
        videoListView.refreshData(cloneList, isMore);
    }

    public void addMoreData(List<VideoBean> videoBeans, boolean isMore){
        List<VideoBean> cloneList = new ArrayList<>(videoBeans);
        videoListView.addMoreData(cloneList, isMore);
    }

    public void registerPullToRefresh(OnPullToRefreshListener listener){
       videoListView.setOnRefreshListener(listener);

    }

    public RCPullToRefreshBase getRefreshView(){
        return videoListView.getPullToRefreshView();
    }


    /**
     * Coming back to the foreground resumes playback, and onPause pauses it.
     */
    public void onResume() {
        videoListView.setOnBackground(false);
    }

    public void onPause() {
        videoListView.setOnBackground(true);
    }

    /**
     * Type 1 reports a failed refresh; any other value reports a failed load-more.
     */
    public void loadFailure(int type){
        videoListView.loadFailure(type);
    }

    public BaseVideoListAdapterv2 getVideoAdapter() {
        return mVideoAdapter;
    }
}
