/*
 * Plays voice messages from a chat row and sizes the bubble by duration, leaving the layout, icon
 * views and animation drawables to subclasses. inflaterView takes the shared
 * RCIMChatRowVoicePlayer and inflates the subclass layout, createHolder stores that view in the
 * holder, and each onBindView sets the duration text and width and attaches a click that plays or
 * stops audio. Playback swaps the speaker icon for an animation, and the completion callback
 * restores the silent icon.
 */
package com.ym.chat.message.covert;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.ChatControlCenter;
import com.ym.base.BaseControlCenter;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMVoiceMessageBody;
import com.ym.chat.tools.RCIMChatRowVoicePlayer;

import java.io.File;
import java.util.List;

/**
 * Base for send and receive voice bubbles. mRootView is the inflated voice view of the row being
 * bound, and click handling and width act on that view.
 */
public abstract class RCIMMessageBaseVoiceCovert extends RCIMMessageCovert<RCIMVoiceMessageBody, RCIMMessageBaseVoiceCovert.Holder> {
    /**
     * Shared player instance; getCurrentPlayingId tells which message is playing, whichever row
     * started it.
     */
    private RCIMChatRowVoicePlayer mPlayer;
    private View mRootView;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        mPlayer = RCIMChatRowVoicePlayer.getInstance(BaseControlCenter.getContext());
        mRootView = inflater.inflate(getLayoutId(), parent, false);
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract ImageView getImageView(View rootView);

    protected abstract TextView getContentView(View rootView);

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        final RCIMMessage message = data.get(position);
        final RCIMVoiceMessageBody voiceBody = getMessageBody(message);

        // The duration number is shown followed by a closing quote mark.
        holder.mTimeTv.setText(voiceBody.getDuration() + "”");

        // Points the shared field at this row's view so resetWidth sizes the row being bound.
        mRootView = holder.mRootView;
        resetWidth(voiceBody.getDuration());

        mRootView.setOnClickListener(view -> playVoice(message, voiceBody, holder.mVoiceIv));
    }

    private void playVoice(final RCIMMessage message, final RCIMVoiceMessageBody body, final ImageView imageView) {
        final String messageId = message.getMessageId();
        // A tap while anything plays stops it first; tapping the message that was playing only
        // stops it, acting as a toggle, while tapping another message goes on to start that one.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
            if (TextUtils.equals(messageId, mPlayer.getCurrentPlayingId())) {
                return;
            }
        }

        // Own messages play straight away; received ones play only once their state is SUCCESS,
        // otherwise the download toast appears.
        if (message.getDirect() == RCIMMessage.Direct.SEND) {
            realPlay(message, body, imageView);
        } else {
            if (message.getState() == RCIMMessage.State.SUCCESS) {
                realPlay(message, body, imageView);
            } else {
                asyncDownloadVoice(message);
            }
        }
    }

    private void realPlay(RCIMMessage message, RCIMVoiceMessageBody body, ImageView imageView) {
        final String localPath = body.getLocalFilePath();
        File file = new File(localPath);

        // A missing or non-regular local file also leads to the toast instead of playback.
        if (!(file.exists() && file.isFile())) {
            asyncDownloadVoice(message);
        } else {
            mPlayer.play(message, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopAnim(imageView);
                }
            });
            // The animation starts once play is requested; the completion listener stops it and
            // restores the silent icon.
            startAnim(imageView);
        }
    }

    private void stopAnim(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        imageView.setImageResource(getSilenceResId());
    }

    protected abstract int getAnimResId();

    protected abstract int getSilenceResId();

    private void startAnim(ImageView imageView) {
        // getAnimResId must name an AnimationDrawable, because the drawable is cast without a
        // check.
        imageView.setImageResource(getAnimResId());
        ((AnimationDrawable) imageView.getDrawable()).start();
    }

    @Override
    public Holder createHolder(View itemView) {
        Holder holder = new Holder(getImageView(itemView), getContentView(itemView));
        // The adapter calls this right after inflaterView, so mRootView is still this row's own
        // view; itemView is the whole row container.
        holder.mRootView = mRootView;
        return holder;
    }

    public class Holder {
        private ImageView mVoiceIv;
        private TextView mTimeTv;
        private View mRootView;

        private Holder(ImageView imageView, TextView textView) {
            mVoiceIv = imageView;
            mTimeTv = textView;
        }
    }

    private void asyncDownloadVoice(RCIMMessage message) {
        // Shows a toast telling the user the voice is downloading and to tap again later.
        ToastUtil.showToast(ChatControlCenter.getContext(), "正在下载语音，稍后点击");
    }

    private void resetWidth(int duration) {
        int width;
        // Width in dp by duration: up to 2 gives 80; 3 to 9 grow by 5 per unit from 165, so 5
        // gives 175; from 10 it adds 5 per full 10 above 10 using integer division, so 35 gives
        // 275, and every value from 70 up caps at 295.
        if (duration <= 2) {
            width = 80;
        } else if (duration < 10) {
            width = 160 + (duration - 2) * 5;
        } else {
            width = 265 + 5 * (Math.min(duration - 10, 60) / 10);
        }
        mRootView.getLayoutParams().width = DensityUtil.dp2Px(width);
        // The layout params are changed in place, so requestLayout is needed for the new width to
        // take effect.
        mRootView.requestLayout();
    }
}
