package com.syvoza.tools

import android.content.Context
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager

/**
 * The short sound played when signing in succeeds: the system notification sound.
 */
object SoundUtil {
    private var ringtone: Ringtone? = null

    /**
     * Loads the sound once; later calls keep the loaded one.
     */
    fun initSound(context: Context) {
        if (ringtone != null) return
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        ringtone = RingtoneManager.getRingtone(context.applicationContext, uri)?.apply {
            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        }
    }

    /**
     * Plays the sound from its start. Does nothing before initSound.
     */
    fun playSound() {
        ringtone?.run {
            if (isPlaying) stop()
            play()
        }
    }
}
