/*
 * Hosts a paging RecyclerView inside a pull-to-refresh layout and drives one shared list player
 * whose source list mirrors the adapter data, keyed by each bean's video id. Data enters through
 * refreshData and addMoreData, which fill the adapter and the player in the same order. The pager
 * listener then calls startPlay and stopPlay as pages are selected or released, moving the single
 * player container into the current row. mCurrentPosition, isPause and isOnBackground are shared
 * by the pager callbacks, the player callbacks and the public pause and background controls.
 * setAdapter must be called before data arrives or pages settle, since those paths dereference
 * adapter without a null check.
 */
package com.syvoza.ui.videos;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.syvoza.R;
import com.syvoza.bean.video.VideoBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.RCPullToRefreshBase;

import java.util.List;

/**
 * Full-screen vertical video pager: one AliListPlayer and one player view container, which is
 * moved into whichever row is playing. The single-argument and three-argument constructors set up
 * the player and the list.
 */
public class AliVideoListViewZoom extends FrameLayout  {

    /**
     * The single player shared by all rows. Its sources are kept in step with the adapter data
     * through addUrl, removeSource and clear, so moveToNext and moveToPrev land on the matching
     * row.
     */
    private AliListPlayer mListPlayer;
    private Context mContext;
    /**
     * Inflated once and moved between row roots by startPlay and stopPlay; it holds the
     * TextureView the player renders into.
     */
    private View mPlayerViewContainer;
    private GestureDetector gestureDetector;


    private BaseVideoListAdapterv2Zoom adapter;

    //Player Status
    private boolean isPause = false;
    /**
     * Starts true, so onPrepared does not start playback until setOnBackground(false) has been
     * called.
     */
    private boolean isOnBackground = true;
    /**
     * The position released by onPageRelease while it was playing; -1 means none. onPageSelected
     * uses it to restart a page the user left and came back to.
     */
    private int mLastStopPosition = -1;
    /**
     * Index of the playing row. startPlay compares the target with it to choose a relative or an
     * id-based move, so it must still hold the old value during that call.
     */
    private int mCurrentPosition;
    private boolean isForbidRVScroll = false;
    private TextureView mTextureView;
    /**
     * The last Surface handed to the player, released when a newer texture replaces it.
     */
    private Surface mSurface;
    private PagerLayoutManager pagerLayoutManager;
    private PagerLayoutManager.OnViewPagerListener mViewPagerListener;
    private RecyclerViewEmptySupport recycler;
    private IPlayer.OnLoadingStatusListener mLoadingListener;
    private RCPullToRefreshBase refreshView;
    private static String TAG = "AliVideoListViewZoom";

    //param setting
    private static final int DEFAULT_PRELOAD_NUMBER = 5;
    private boolean isEnd;
    @Deprecated
    private ImageView mPlayIcon;

    /**
     * False while the user drags the seek bar, so CurrentPosition info callbacks do not move the
     * bar under the finger.
     */
    private boolean isCompleteSeek = true;

    public AliVideoListViewZoom(Context context) {
        super(context);
        mContext = context;
        initPlayer();
        init(true);
    }

    public AliVideoListViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always throws after super, so creating this view through the two-argument constructor
        // fails.
        throw  new IllegalArgumentException("this view isn't allow create by xml");
    }

    public AliVideoListViewZoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPlayer();
        init(true);
    }

    /**
     * Builds the player view container with its tap handling and surface binding, then creates and
     * configures the list player and wires its listeners.
     */
    private void initPlayer() {
        mPlayerViewContainer = View.inflate(getContext(), R.layout.rc_app_video_player_view, null);
        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);
        mPlayIcon = mPlayerViewContainer.findViewById(R.id.iv_play_icon);


        // A confirmed single tap toggles pause. onDown returns true so the touch listener claims
        // ACTION_DOWN and the detector keeps receiving the rest of the gesture.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps are ignored while this view or an ancestor is not visible.
                if (isShown()) {
                    onPauseClick();
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        mPlayerViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The new texture is bound to the player before the previous Surface is released,
                // so the player is never left holding a released Surface.
                Surface s = new Surface(surface);
                if (mListPlayer != null) {
                    mListPlayer.setSurface(s);
                    mListPlayer.redraw();
                }
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = s;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mListPlayer != null) mListPlayer.redraw();

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture; the wrapping
                // Surface stays in mSurface until the next texture arrives.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        mListPlayer = AliPlayerFactory.createAliListPlayer(mContext);
        PlayerConfig conf = mListPlayer.getConfig();
        conf.mClearFrameWhenStop = true;
        mListPlayer.setConfig(conf);
        // Every item loops; autoplay is off, so onPrepared calls start only when
        // neither paused nor in background.
        mListPlayer.setLoop(true);
        mListPlayer.setAutoPlay(false);
        mListPlayer.setDefinition("FD");

        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mListPlayer.getMediaInfo();
                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                if (!isPause && !isOnBackground) {
                    mListPlayer.start();
                }
            }
        });
        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Once the first frame renders, the current row's cover thumbnail is hidden and
                // the external loading indicator is ended.
                BaseVideoListAdapterv2Zoom.ViewHolder holder = (BaseVideoListAdapterv2Zoom.ViewHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    holder.mThumb.setVisibility(View.GONE);
                }
                if(mLoadingListener != null){
                    mLoadingListener.onLoadingEnd();
                }
            }
        });
        // Forwards buffering events to the optional listener given through setLoadingListener.
        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if(mLoadingListener != null){
                    mLoadingListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                if(mLoadingListener != null){
                    mLoadingListener.onLoadingProgress(percent, kbps);
                }
            }

            @Override
            public void onLoadingEnd() {
                if(mLoadingListener != null){
                    mLoadingListener.onLoadingEnd();
                }
            }
        });
        // Logs the message, ends the loading indicator and shows the message as a toast.
        mListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.i(TAG, "play error: " + errorInfo.getMsg());
                if(mLoadingListener != null){
                    mLoadingListener.onLoadingEnd();
                }
                Toast.makeText(getContext(), errorInfo.getMsg(), Toast.LENGTH_SHORT).show();
                ErrorCode code = errorInfo.getCode();
                if (code == ErrorCode.ERROR_SERVER_POP_UNKNOWN) {

                }
            }
        });
        mListPlayer.setOnVideoSizeChangedListener(new OnVideoSizeChangeImpl());

    }

    /**
     * Inflates the list layout into this view, sets the empty view and builds the pager listener
     * that turns page events into startPlay and stopPlay calls. Both constructors pass true, so
     * vertical scrolling starts disabled.
     */
    private void init(boolean forbidScroll) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rc_app_video_list, this, true);
        recycler = view.findViewById(R.id.recycleView);
        refreshView = view.findViewById(R.id.refreshView);
        recycler.setHasFixedSize(true);
        recycler.setEmptyView(view.findViewById(R.id.ll_empty_view));
        mViewPagerListener = new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete mCurrentPosition= " + mCurrentPosition);
                // After the first layout the first visible row plays; if none is visible,
                // mCurrentPosition keeps its previous value.
                int firstPosition = pagerLayoutManager.findFirstVisibleItemPosition();
                if (firstPosition != -1) {
                    mCurrentPosition = firstPosition;
                }
                // More data is requested when fewer than DEFAULT_PRELOAD_NUMBER items remain. For
                // example, 8 items at first position 4 leave 4, which is below 5.
                if (adapter.getItemCount() - firstPosition < DEFAULT_PRELOAD_NUMBER) {
                    if (!isEnd) {
                        loadMore();
                    }
                }
                startPlay(mCurrentPosition);
                // Cleared so that reselecting the page just started takes the early return in
                // onPageSelected.
                mLastStopPosition = -1;
                Log.e(TAG, "onInitComplete mCurrentPosition= " + mCurrentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the playing page is stopped; releasing any other page leaves the player
                // alone. The thumbnail is shown again because the player container has just been
                // removed from the row.
                if (mCurrentPosition == position) {
                    mLastStopPosition = position;
                    stopPlay();
                    BaseVideoListAdapterv2Zoom.ViewHolder holder = (BaseVideoListAdapterv2Zoom.ViewHolder) recycler.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        holder.mThumb.setVisibility(VISIBLE);
                    }

                }

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The row is marked as playing before the early return, so its indicator is
                // refreshed even when playback does not restart.
                setVideoHolderPlayState(true, position);
                // The same page reported again without having been released is already playing and
                // is left as is. A page that was released has mLastStopPosition equal to it and is
                // restarted.
                if (mCurrentPosition == position && mLastStopPosition != position) {
                    return;
                }
                int itemCount = adapter.getItemCount();
                // For example, 10 items at position 6 leave 4, which is below 5, so loadMore runs
                // unless the last page has already been reached.
                if (itemCount - position < DEFAULT_PRELOAD_NUMBER) {
                    if (!isEnd) {
                        loadMore();
                    }
                }
                // On the final item, with no more pages to load, a toast tells the user the end
                // has been reached.
                if(itemCount == position + 1 && isEnd){
                    Toast.makeText(getContext(),"已经是最后一个视频了",Toast.LENGTH_SHORT).show();
                }
                // startPlay runs before mCurrentPosition is updated because it uses the old value
                // to choose moveToNext, moveToPrev or moveTo.
                startPlay(position);
                mCurrentPosition = position;
            }

        };
        isForbidRVScroll(forbidScroll);

    }

    /**
     * Pushes the player's position and duration to the current row's progress display; the player
     * itself is not moved. Both longs are narrowed to int.
     */
    private void seekTo(long cur, long duration){
        BaseVideoListAdapterv2Zoom.ViewHolder holder = (BaseVideoListAdapterv2Zoom.ViewHolder) recycler.findViewHolderForLayoutPosition(mCurrentPosition);
        if (holder != null) {
            holder.setCurrentProgress((int) cur,(int) duration );
        }
    }

    /**
     * Connects the adapter's seek bar to the player: starting a drag suspends progress updates,
     * and releasing it seeks. Called from setAdapter because it needs the adapter.
     */
    private void initSeekEvent() {
        adapter.onSeekCallback(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isCompleteSeek = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isCompleteSeek = true;
                long duration = mListPlayer.getDuration();
                // The bar value is read as a percentage of the duration. With progress 25 and a
                // duration of 200000, the player seeks to 50000. Multiplying before dividing keeps
                // precision.
                long progress = seekBar.getProgress() * duration / 100;
                mListPlayer.seekTo(progress, IPlayer.SeekMode.Accurate);
            }
        });
        // A finished seek also re-enables progress updates.
        mListPlayer.setOnSeekCompleteListener(() -> isCompleteSeek = true);
        // Position info drives the row's progress display, but only when no drag is in progress.
        mListPlayer.setOnInfoListener(infoBean -> {
            //当前播放位置回调
            if(infoBean.getCode() == InfoCode.CurrentPosition && isCompleteSeek){
                long position = infoBean.getExtraValue();
                seekTo(position, mListPlayer.getDuration());
            }
        });
    }


    /**
     * Receives loading begin, progress and end from the player, plus an extra end on first render
     * and on error.
     */
    public void setLoadingListener(IPlayer.OnLoadingStatusListener loadingListener) {
        mLoadingListener = loadingListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the shared player once the view leaves the window.
        mListPlayer.release();
    }


    /**
     * Toggles between pausePlay and resumePlay based on isPause; the single-tap gesture calls it.
     */
    public void onPauseClick() {
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * pausePlay and resumePlay each update isPause, the player and the current row's play
     * indicator together.
     */
    private void pausePlay() {
        isPause = true;
        mListPlayer.pause();
        setVideoHolderPlayState(false, mCurrentPosition);
    }

    private void resumePlay() {
        isPause = false;
        mListPlayer.start();
        setVideoHolderPlayState(true, mCurrentPosition);
    }

    /**
     * Does nothing when the row has no laid-out holder, for example when it is scrolled away.
     */
    private void setVideoHolderPlayState(boolean isPlay, int position) {
        RecyclerView.ViewHolder holder = recycler.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            if (isPlay) {
                ((BaseVideoListAdapterv2Zoom.ViewHolder) holder).play();
            } else {
                ((BaseVideoListAdapterv2Zoom.ViewHolder) holder).pause();
            }
        }
    }


    /**
     * 设置播放器预缓存个数
     *
     * @param preloadCount
     */
    public void setPlayerCount(int preloadCount) {
        mListPlayer.setPreloadCount(preloadCount);
    }

    /**
     * Also installs the seek-bar callbacks, which depend on this adapter.
     */
    public void setAdapter(BaseVideoListAdapterv2Zoom adapter) {
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        initSeekEvent();
    }

    /**
     * Stops playback and removes the current item from the adapter's list in place. If it is the
     * last of at least two items, the list first scrolls to the previous one. The item is also
     * removed from the player's own list, and playback restarts at the current position.
     */
    public void removeCurrentPlayVideo() {
        List<VideoBean> data = adapter.getData();
        if (CheckUtils.isEmpty(data)) return;
        stopPlay();
        int current = mCurrentPosition;
        // The id is read before data.remove, while current still indexes the item being removed.
        mListPlayer.removeSource(getPlayUuid(data.get(current)));
        // For example, with 3 items and current 2 the view moves to 1. With a single item, current
        // stays 0 and the list becomes empty.
        if (current == data.size() - 1 && data.size() >= 2) {
            mCurrentPosition = current - 1;
            recycler.scrollToPosition(current - 1);
        }
        data.remove(current);
        adapter.notifyDataSetChanged();
        // Posted so startPlay runs after the RecyclerView lays out the changed data. Because the
        // position equals mCurrentPosition, it takes the moveTo branch by video id, and it returns
        // early if the list is now empty.
        recycler.post(() -> startPlay(mCurrentPosition));
    }

    public void loadFailure(int type){
        // Type 1 marks a failed refresh; any other value marks a failed load-more.
        if(type == 1){
            refreshView.refreshFail();
        }else{
            refreshView.loadMoreFail();
        }
    }
    private class OnVideoSizeChangeImpl implements IPlayer.OnVideoSizeChangedListener {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            LogUtil.e(TAG, "width:" + width + "   height:" + height);
        }
    }


    /**
     * The container is detached from its row first so no row keeps the shared view, and then the
     * player stops and drops its surface. The TextureView listener binds a new surface when the
     * container is attached again and its texture becomes available.
     */
    private void stopPlay() {
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mPlayerViewContainer);
        }
        mListPlayer.stop();
        mListPlayer.setSurface(null);
    }

    /**
     * Clears isPause so onPrepared can start playback, then moves the shared container to index 0
     * of the target row, behind the row's other children. From 3 to 4 the player calls moveToNext,
     * and from 4 to 3 it calls moveToPrev. Any other jump, including the same position, uses
     * moveTo by id. If the row is not laid out, the container stays detached while the source
     * still switches.
     */
    private void startPlay(int position) {
        List<VideoBean> data = adapter.getData();
        if (CheckUtils.isEmpty(data)) return;
        VideoBean bean = data.get(position);
        // 隐藏暂停播放 icon
        mPlayIcon.setVisibility(GONE);
        isPause = false;
        BaseVideoListAdapterv2Zoom.ViewHolder holder = (BaseVideoListAdapterv2Zoom.ViewHolder) recycler.findViewHolderForLayoutPosition(position);
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mPlayerViewContainer);
        }
        if (holder != null) {
            holder.mRootView.addView(mPlayerViewContainer, 0);
        }
        if (position - mCurrentPosition == 1) {
            mListPlayer.moveToNext();
        } else if (position - mCurrentPosition == -1) {
            mListPlayer.moveToPrev();
        } else {

            mListPlayer.moveTo(getPlayUuid(bean));
        }
    }

    /*
     *加载更多
     */
    private void loadMore() {
        refreshView.autoLoadMore(false);
    }

    //刷新数据
    public void refreshData(List<VideoBean> data, boolean hasMore) {
        clearNotShowVideo(data);
        isEnd = !hasMore;
        if(!hasMore){
            refreshView.setLoadMoreEnable(false);
        }
        refreshView.refreshSuccess();
        if (mListPlayer != null) {
            mListPlayer.clear();
            for (VideoBean bean : data) {
                mListPlayer.addUrl(getPlayUrl(bean), getPlayUuid(bean));
            }
        }
        adapter.setNewData(data);
    }

    /*
     *加载更多
     */
    public void addMoreData(List<VideoBean> data, boolean hasMore) {
        // Appends to the adapter and the player in the same order, which keeps player indices
        // aligned with rows.
        isEnd = !hasMore;
        if(!hasMore){
            refreshView.loadEnd();
        }else{
            refreshView.loadMoreSuccess();
        }

        clearNotShowVideo(data);
        if (adapter != null) {
            adapter.addData(data);
        }
        if (mListPlayer != null) {
            for (VideoBean bean : data) {
                mListPlayer.addUrl(getPlayUrl(bean), getPlayUuid(bean));
            }
        }
    }

    private String getPlayUrl(VideoBean bean) {
        return bean.getMp4_play_url();
    }

    /**
     * The video id serves as the player's uid for addUrl, moveTo and removeSource.
     */
    private String getPlayUuid(VideoBean bean) {
        return bean.getVideo_id();
    }

    /**
     * Going to the background also sets isPause. Returning always resumes, even if the user paused
     * before leaving.
     */
    public void setOnBackground(boolean isBackground) {
        this.isOnBackground = isBackground;
        if (isBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    public void setOnRefreshListener(OnPullToRefreshListener onRefreshListener) {
        refreshView.setRefreshLoadMoreListener(onRefreshListener);
    }

    public RCPullToRefreshBase getPullToRefreshView() {
        return refreshView;
    }

    /*
     * 禁止RecyclerView纵向滚动
     */
    public void isForbidRVScroll(boolean flag) {
        isForbidRVScroll = flag;
        // Replaces the whole layout manager. With flag true the manager refuses vertical
        // scrolling, so pages change only through programmatic scrolls such as scrollToPosition.
        if (isForbidRVScroll) {
            // The new manager gets the same OnViewPagerListener. With flag false, a scrolling
            // manager is set.
            pagerLayoutManager = new PagerLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        } else {
            pagerLayoutManager = new PagerLayoutManager(mContext);
        }
        pagerLayoutManager.setItemPrefetchEnabled(true);
        pagerLayoutManager.setOnViewPagerListener(mViewPagerListener);
        recycler.setLayoutManager(pagerLayoutManager);
    }



    public RecyclerViewEmptySupport getRecycler() {
        return recycler;
    }

    private void clearNotShowVideo(List<VideoBean> newData) {

    }

}
