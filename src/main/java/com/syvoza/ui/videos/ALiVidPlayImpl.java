/*
 * Plays a scrolling video list through one AliListPlayer that loops and starts on its own. add
 * registers each video's URL under its video id and, when nothing has been shown yet, moves the
 * player to the first id of that batch. changePosition then walks the player forward or back one
 * item per step and records the new index, and clear only resets that index. The lifecycle methods
 * start, stop and release the same player.
 */
package com.syvoza.ui.videos;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.syvoza.bean.video.VideoBean;
import com.ym.base.tools.CheckUtils;

import java.util.Collection;

public class ALiVidPlayImpl extends BaseVideoHelperImpl {

    private AliListPlayer mPlayer;
    /**
     * Index of the shown item; -1 means nothing has been shown since construction or the last
     * clear.
     */
    private int current = -1;

    public ALiVidPlayImpl(Context context) {
        mPlayer = AliPlayerFactory.createAliListPlayer(context);
        mPlayer.setLoop(true);
        mPlayer.setAutoPlay(true);
    }

    @Override
    public void add(Collection<VideoBean> data) {
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        String firstId = null;
        if (mPlayer != null) {
            for (VideoBean bean : data) {
                mPlayer.addUrl(bean.getPlay_url(), bean.getVideo_id());
                // Keeps the first non-empty video id of the batch.
                if (TextUtils.isEmpty(firstId)) {
                    firstId = bean.getVideo_id();
                }
            }
            if (current == -1) {
                mPlayer.moveTo(firstId);
            }
        }
    }

    @Override
    public void add(VideoBean data) {

    }

    /**
     * 切换播放位置
     *
     * @param position 切换location
     */
    @Override
    public void changePosition(int position, SurfaceView surfaceView) {
        if (mPlayer == null) {
            return;
        }
        if (current == -1) {
            // The first call starts playback and records 0 whatever position was passed, relying
            // on add having moved the player to the first id.
            mPlayer.start();
            current = 0;
        } else if (position != current) {
            // Steps one item at a time until the player reaches position. Going from 0 to 3 calls
            // moveToNext three times, then records 3.
            if (position > current) {
                for (int i = current; i < position; i++) {
                    mPlayer.moveToNext();
                }
            } else {
                for (int i = current; i > position; i--) {
                    mPlayer.moveToPrev();
                }
            }
            current = position;
        }
    }

    /**
     * 重置当前播放位置
     */
    @Override
    public void clear() {
        // URLs already added stay in the player. Only the index restarts, so the next add moves to
        // its first id.
        this.current = -1;
    }

    @Override
    public void onResume() {
        mPlayer.start();
    }

    @Override
    public void onPause() {
        mPlayer.stop();
    }

    @Override
    public void onDestroy() {
        mPlayer.release();
    }

}
