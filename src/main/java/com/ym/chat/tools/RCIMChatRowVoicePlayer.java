/*
 * Plays voice messages through one shared MediaPlayer, so only one clip sounds at a time and chat
 * rows can ask which message id is playing. play stops any clip in progress, routes audio to the
 * speaker or the earpiece according to the EaseUI setting, prepares the local file synchronously
 * and starts it. stop resets the player and notifies the listener registered for the current clip.
 * The singleton is built from the first Context passed in, using its application context for the
 * AudioManager.
 */
package com.ym.chat.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.hyphenate.easeui.EaseUI;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMVoiceMessageBody;

import java.io.IOException;

public class RCIMChatRowVoicePlayer {
    private static final String TAG = "ConcurrentMediaPlayer";

    /**
     * Created lazily on the first getInstance call; contexts passed in later calls are not used.
     */
    private static RCIMChatRowVoicePlayer instance;

    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;

    private String playingId;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public static RCIMChatRowVoicePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (RCIMChatRowVoicePlayer.class) {
                if (instance == null) {
                    instance = new RCIMChatRowVoicePlayer(context);
                }
            }
        }
        return instance;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public String getCurrentPlayingId() {
        return playingId;
    }

    public void play(RCIMMessage message, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (!(message.body() instanceof RCIMVoiceMessageBody)) {
            return;
        }

        // Stopping first fires the previous clip's listener, so its row can update before the new
        // id and listener replace the old ones.
        if (mediaPlayer.isPlaying()) {
            stop();
        }
        playingId = message.getMessageId();
        this.onCompletionListener = onCompletionListener;
        try {
            setSpeaker();
            RCIMVoiceMessageBody body = (RCIMVoiceMessageBody) message.body();
            // setDataSource needs the player in the idle state, which a new MediaPlayer and every
            // stop() or failure path leave it in; prepare() is synchronous, so the file is read on
            // the calling thread before start().
            mediaPlayer.setDataSource(body.getLocalFilePath());
            mediaPlayer.prepare();
            // On natural completion, stop() resets the player and calls the caller's listener,
            // then the id and listener are cleared so getCurrentPlayingId returns null.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                    playingId = null;
                    RCIMChatRowVoicePlayer.this.onCompletionListener = null;
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            playingId = null;
            this.onCompletionListener = null;
        }

    }

    public void stop() {
        mediaPlayer.stop();
        mediaPlayer.reset();

        // The listener is not cleared here; play and the completion callback replace or clear it
        // themselves.
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
    }


    private RCIMChatRowVoicePlayer(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }


    /**
     * Must run before prepare(), since the stream type only takes effect when set beforehand.
     * Speaker on: normal mode, loudspeaker and ring stream. Speaker off: in-call mode and
     * voice-call stream, so the sound goes to the earpiece.
     */
    private void setSpeaker() {
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
    }

}
