/*
 * Wraps an AliVideoListViewZoom and its adapter as a full-size child and forwards data, refresh
 * and lifecycle calls to it. All three constructors create the list view, attach a
 * BaseVideoListAdapterv2Zoom built with the flag true, and set a preload count of 1. The host must
 * call onResume and onPause to drive the background flag.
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

public class AliVideoPlayViewZoom extends FrameLayout {

    private AliVideoListViewZoom videoListView;
    private BaseVideoListAdapterv2Zoom mVideoAdapter;


    public AliVideoPlayViewZoom(Context context) {
        super(context);
        init();
    }

    public AliVideoPlayViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliVideoPlayViewZoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPlayListView();
    }

    private void initPlayListView() {
        Context context = getContext();
        videoListView = new AliVideoListViewZoom(context);
        mVideoAdapter = new BaseVideoListAdapterv2Zoom(context,true);
        videoListView.setAdapter(mVideoAdapter);
        videoListView.setVisibility(VISIBLE);
        videoListView.setPlayerCount(1);
        addSubView(videoListView);
    }

    private void addSubView(View view){
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void refreshVideoList(List<VideoBean> videoBeans, boolean isMore){
        // The list is copied because the list view keeps it as adapter data, and
        // removeCurrentPlayVideo removes items from that list in place.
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
     * Returning to the foreground resumes playback, even if the user had paused it before.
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

    public BaseVideoListAdapterv2Zoom getVideoAdapter() {
        return mVideoAdapter;
    }
}
