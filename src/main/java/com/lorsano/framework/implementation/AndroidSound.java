/*
 * Plays and unloads one sound that AndroidAudio loaded into the shared SoundPool, identified by
 * the id that load returned.
 */
package com.lorsano.framework.implementation;

import android.media.SoundPool;

import com.lorsano.framework.Sound;

/**
 * A short sound loaded into a SoundPool.
 */
public class AndroidSound implements Sound {
    int soundId;
    SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    @Override
    public void play(float volume) {
        // Same volume on both channels, priority 0, no loop, normal rate 1.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    @Override
    public void dispose() {
        soundPool.unload(soundId);
    }
}
