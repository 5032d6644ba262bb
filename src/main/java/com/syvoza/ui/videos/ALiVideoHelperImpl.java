/*
 * Plays a list of videos with a separate AliPlayer per video, held in a cache keyed by VideoBean.
 * changePosition is the main path. It releases cached players more than two items from the target,
 * creates and prepares a player for the target if none is cached, stops the previous one and
 * starts the target on the given SurfaceView. A player notifies the rendering listener only once
 * its first frame has rendered and it is on show, in either order. clear resets cached players
 * into a free list and keeps the data, and onDestroy releases both.
 */
package com.syvoza.ui.videos;

import android.content.Context;
import android.view.SurfaceView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.syvoza.bean.video.VideoBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 视频列表播放的实现类
 * 每个视频使用独立的播放器，细粒度控制播放
 */
public class ALiVideoHelperImpl extends BaseVideoHelperImpl {

    /**
     * All videos added so far. Positions given to changePosition index into it, and indexOf gives
     * the location reported to the rendering listener.
     */
    private List<VideoBean> data = new ArrayList<>();
    private Context context;
    private Recycler mRecycler;

    public ALiVideoHelperImpl(Context context) {
        this.context = context;
        this.mRecycler = new Recycler();
    }

    @Override
    public void add(Collection<VideoBean> data) {
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        this.data.addAll(data);
    }

    @Override
    public void add(VideoBean data) {

    }

    /**
     * 切换播放器
     *
     * @param location 当前展示的position
     */
    @Override
    public void changePosition(int location, SurfaceView surfaceView) {
        mRecycler.changePosition(location, surfaceView);
    }

    /**
     * 重置并回收播放器
     */
    @Override
    public void clear() {
        // The data list is kept, so positions stay valid after clear.
        this.mRecycler.clear();
    }

    @Override
    public void onResume() {
        // Does nothing while no player is current, such as after clear.
        if (mRecycler.mCurrentPlayer != null) {
            mRecycler.mCurrentPlayer.player.start();
        }
    }

    @Override
    public void onPause() {
        if (mRecycler.mCurrentPlayer != null) {
            mRecycler.mCurrentPlayer.player.pause();
        }
    }

    @Override
    public void onDestroy() {
        mRecycler.release();
    }

    private class RecyclerItem {
        private static final int FLAG_IDLE = 0;
        private static final int FLAG_ON_RENDERING = 1;
        /**
         * The show bit is 1 << 4 = 16, so RENDERING_ENABLE is 17 and the two bits never overlap.
         */
        private static final int FLAG_ON_SHOW = FLAG_ON_RENDERING << 4;
        private static final int RENDERING_ENABLE = FLAG_ON_RENDERING | FLAG_ON_SHOW;
        private VideoBean bean;
        private AliPlayer player;
        private int flag = FLAG_IDLE;

        private RecyclerItem(AliPlayer aliPlayer, VideoBean bean) {
            this.player = aliPlayer;
            this.bean = bean;
            this.player.setOnRenderingStartListener(() -> {
                // Whichever of first render and start comes second completes the flag. For
                // example, start gives 16, then rendering gives 17, and the listener is called.
                flag |= FLAG_ON_RENDERING;
                if (enableRendering()) {
                    onRenderingStartListener.onRenderingStart(data.indexOf(bean), bean);
                }
            });
        }

        private void start(SurfaceView surfaceView) {
            player.setDisplay(surfaceView.getHolder());
            player.start();
            flag |= FLAG_ON_SHOW;
            if (enableRendering()) {
                onRenderingStartListener.onRenderingStart(data.indexOf(bean), bean);
            }
        }

        private boolean enableRendering() {
            return flag == RENDERING_ENABLE;
        }

        private void reset() {
            player.stop();
            player.reset();
            // Clearing both bits makes the next start wait for a fresh first render before
            // notifying.
            flag = FLAG_IDLE;
        }
    }

    private class Recycler {
        private static final int NEXT_CACHE_COUNT = 2;
        private static final int PRE_CACHE_COUNT = 2;
        private Map<VideoBean, RecyclerItem> mCache;
        private LinkedList<RecyclerItem> mFree;
        private RecyclerItem mCurrentPlayer;
        private CacheConfig config = new CacheConfig();

        private Recycler() {
            mCache = new HashMap<>();
            mFree = new LinkedList<>();
            // One cache config is shared by all players: files go in a video folder under the
            // app's external files directory, up to 300 MB, with no duration limit.
            config.mDir = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "video";
            config.mEnable = true;
            config.mMaxDurationS = Integer.MAX_VALUE;
            config.mMaxSizeMB = 300;
        }

        /**
         * 切换数据
         *
         * @param position 当前展示的postition
         */
        private void changePosition(int position, SurfaceView surfaceView) {
            // position must be a valid index into data, otherwise get throws.
            VideoBean bean = data.get(position);
            Iterator<Map.Entry<VideoBean, RecyclerItem>> iterator = mCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<VideoBean, RecyclerItem> entry = iterator.next();
                int index = data.indexOf(entry.getKey());
                // Keeps players within two items of position; for example, position 5 keeps
                // indices 3 to 7. Others, including videos no longer in data (index -1), are
                // stopped, released and removed through the iterator so the map can change during
                // the loop. The current player is always kept.
                if (entry.getValue() != mCurrentPlayer && (index < 0 || index < position - PRE_CACHE_COUNT || index > position + NEXT_CACHE_COUNT)) {
                    entry.getValue().player.stop();
                    entry.getValue().player.release();
                    iterator.remove();
                }
            }
            // Only the target is created here, and load prepares it without playing because
            // auto-play is off.
            if (!mCache.containsKey(bean)) {
                RecyclerItem item = createRecyclerItem(bean);
                mCache.put(bean, item);
                load(item, bean);
            }
            if (mCurrentPlayer != null) {
                mCurrentPlayer.player.stop();
                // XOR clears the show bit set by the earlier start (for example, 17 becomes 1), so
                // that player must be shown again before it can notify. If the target is the same
                // item, start sets the bit again right after.
                mCurrentPlayer.flag ^= RecyclerItem.FLAG_ON_SHOW;
            }
            mCurrentPlayer = mCache.get(bean);
            if (mCurrentPlayer != null) {
                mCurrentPlayer.start(surfaceView);
            }
        }

        /**
         * prereset
         *
         * @param position 当前展示的postition
         */
        private void resetByPosition(final int position) {
            final int needRerecycler = position - PRE_CACHE_COUNT;
            if (needRerecycler < 0) {
                return;
            }
            RecyclerItem item = mCache.remove(data.get(needRerecycler));
            if (item != null) {
                item.player.stop();
                item.player.reset();
                mFree.add(item);
            }
        }

        /**
         * preload
         *
         * @param position 当前展示的postition
         */
        private void prepareByPosition(final int position) {
            if (position == data.size() - 1) {
                return;
            }
            int forward = position + 1 + NEXT_CACHE_COUNT;
            int size = Math.min(data.size(), forward);
            for (int i = position + 1; i < size; i++) {
                VideoBean bean = data.get(position);
                if (!mCache.containsKey(bean)) {
                    RecyclerItem mFirst = mFree.getFirst();
                    if (mFirst == null) {
                        mFirst = createRecyclerItem(bean);
                        mCache.put(bean, mFirst);
                        mFree.removeFirst();
                    }
                    load(mFirst, bean);
                }
            }

        }

        private RecyclerItem createRecyclerItem(VideoBean bean) {
            AliPlayer aliPlayer = AliPlayerFactory.createAliPlayer(context);
            aliPlayer.setCacheConfig(config);
            aliPlayer.setLoop(true);
            // With auto-play off, a prepared player waits for RecyclerItem.start. Loop repeats the
            // video, and errors are only logged as JSON.
            aliPlayer.setAutoPlay(false);
            aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    LogUtil.e("onError", JsonUtil.toJsonString(errorInfo));
                }
            });
            return new RecyclerItem(aliPlayer, bean);
        }

        private void load(RecyclerItem item, VideoBean bean) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(bean.getPlay_url());
            item.player.setDataSource(urlSource);
            item.player.prepare();
        }

        private void release() {
            Set<Map.Entry<VideoBean, RecyclerItem>> entries = mCache.entrySet();
            for (Map.Entry<VideoBean, RecyclerItem> entry : entries) {
                RecyclerItem value = entry.getValue();
                if (value != null) {
                    value.player.stop();
                    value.player.release();
                }
            }
            for (RecyclerItem item : mFree) {
                item.player.release();
            }
            mFree.clear();
        }

        private void clear() {
            // Dropping the current player makes onResume and onPause do nothing until the next
            // changePosition.
            mCurrentPlayer = null;
            Set<VideoBean> beans = mCache.keySet();
            Iterator<VideoBean> iterator = beans.iterator();
            while (iterator.hasNext()) {
                VideoBean bean = iterator.next();
                RecyclerItem item = mCache.get(bean);
                if (item != null) {
                    // Each cached player is stopped, reset to idle and moved to the free list, and
                    // its entry is removed through the iterator.
                    item.reset();
                    mFree.add(item);
                    iterator.remove();
                }
            }
        }
    }
}
