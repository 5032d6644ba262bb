// Stand-in for the Aliyun player SDK (not served by the registry): only the members this app calls.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * A player without a decoder: it opens no media (duration 0, no frames) but goes through the
 * player's states and reports them to the listeners on the main thread. prepare reports loading
 * begin/end and prepared (then starts when auto play is on or start was asked for meanwhile);
 * start reports the first rendered frame once per prepare and the play position; seekTo reports
 * seek completion. An empty URL is reported as an error. Stop and reset need a new prepare.
 */
public class AliPlayer implements IPlayer {

    private final Handler mMain = new Handler(Looper.getMainLooper());

    private OnPreparedListener mOnPrepared;
    private OnRenderingStartListener mOnRenderingStart;
    private OnLoadingStatusListener mOnLoadingStatus;
    private OnErrorListener mOnError;
    private OnVideoSizeChangedListener mOnVideoSizeChanged;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnInfoListener mOnInfo;

    private PlayerConfig mConfig = new PlayerConfig();
    private CacheConfig mCacheConfig;
    private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private Surface mSurface;
    private SurfaceHolder mDisplay;
    private String mUrl;
    private boolean mLoop;
    private boolean mAutoPlay;

    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mPlaying;
    private boolean mRendered;
    private boolean mReleased;

    AliPlayer() {
    }

    public void setDataSource(UrlSource source) {
        stop();
        mUrl = source == null ? null : source.getUri();
    }

    public void prepare() {
        if (mReleased) {
            return;
        }
        mMain.removeCallbacksAndMessages(null);
        mPrepared = false;
        mPlaying = false;
        mRendered = false;
        final String url = mUrl;
        mMain.post(() -> {
            if (TextUtils.isEmpty(url)) {
                mStartWhenPrepared = false;
                if (mOnError != null) {
                    ErrorInfo info = new ErrorInfo();
                    info.setCode(ErrorCode.ERROR_DATASOURCE_EMPTYURL);
                    info.setMsg("data source url is empty");
                    mOnError.onError(info);
                }
                return;
            }
            if (mOnLoadingStatus != null) {
                mOnLoadingStatus.onLoadingBegin();
                mOnLoadingStatus.onLoadingEnd();
            }
            mPrepared = true;
            if (mOnPrepared != null) {
                mOnPrepared.onPrepared();
            }
            if (mAutoPlay || mStartWhenPrepared) {
                start();
            }
        });
    }

    public void start() {
        if (mReleased) {
            return;
        }
        if (!mPrepared) {
            mStartWhenPrepared = true;
            return;
        }
        mStartWhenPrepared = false;
        if (mPlaying) {
            return;
        }
        mPlaying = true;
        mMain.post(() -> {
            if (!mPlaying) {
                return;
            }
            if (!mRendered) {
                mRendered = true;
                if (mOnRenderingStart != null) {
                    mOnRenderingStart.onRenderingStart();
                }
            }
            reportPosition();
        });
    }

    public void pause() {
        mPlaying = false;
        mStartWhenPrepared = false;
    }

    public void stop() {
        mMain.removeCallbacksAndMessages(null);
        mPrepared = false;
        mPlaying = false;
        mStartWhenPrepared = false;
        mRendered = false;
    }

    public void reset() {
        stop();
        mUrl = null;
    }

    public void release() {
        stop();
        mReleased = true;
        mSurface = null;
        mDisplay = null;
    }

    public void seekTo(long position, SeekMode mode) {
        if (!mPrepared) {
            return;
        }
        mMain.post(() -> {
            if (mOnSeekComplete != null) {
                mOnSeekComplete.onSeekComplete();
            }
            reportPosition();
        });
    }

    /** Length of the media in milliseconds; no media is opened, so 0. */
    public long getDuration() {
        return 0;
    }

    /** The prepared media, or null before prepared. */
    public MediaInfo getMediaInfo() {
        return mPrepared ? new MediaInfo() : null;
    }

    private void reportPosition() {
        if (mOnInfo != null) {
            InfoBean info = new InfoBean();
            info.setCode(InfoCode.CurrentPosition);
            // Nothing is decoded, so playback never moves past the start.
            info.setExtraValue(0);
            mOnInfo.onInfo(info);
        }
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public PlayerConfig getConfig() {
        return mConfig;
    }

    public void setConfig(PlayerConfig config) {
        mConfig = config;
    }

    public void setCacheConfig(CacheConfig config) {
        mCacheConfig = config;
    }

    public void setScaleMode(ScaleMode mode) {
        mScaleMode = mode;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public void setDisplay(SurfaceHolder holder) {
        mDisplay = holder;
    }

    /** Draws the current frame again; there are no frames. */
    public void redraw() {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPrepared = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        mOnRenderingStart = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        mOnLoadingStatus = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnError = l;
    }

    /** No video frames are decoded, so no size is ever reported. */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        mOnVideoSizeChanged = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekComplete = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        mOnInfo = l;
    }
}
