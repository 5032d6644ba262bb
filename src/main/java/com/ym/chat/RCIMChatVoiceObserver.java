/*
 * Stops a voice-message player when its lifecycle owner is destroyed, so playback does not
 * continue past the screen; a null player is tolerated.
 */
package com.ym.chat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ym.chat.tools.RCIMChatRowVoicePlayer;

public class RCIMChatVoiceObserver implements LifecycleObserver {
    private RCIMChatRowVoicePlayer mPlayer;

    public RCIMChatVoiceObserver(RCIMChatRowVoicePlayer player) {
        this.mPlayer = player;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }
}
