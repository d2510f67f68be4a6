/*
 * Loads the game's audio from the assets. createMusic opens an asset descriptor and hands it to
 * AndroidMusic, which plays the track through its own player. createSound loads the asset into the
 * one SoundPool built in the constructor and wraps the returned id in an AndroidSound, so every
 * sound shares that pool and at most 20 streams play at once. Both methods turn an IOException
 * into an unchecked exception that names the file.
 */
package com.lorsano.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lorsano.framework.Audio;
import com.lorsano.framework.Music;
import com.lorsano.framework.Sound;

import java.io.IOException;

/**
 * Music streamed with MediaPlayer and short sounds from a SoundPool, both read from the assets.
 */
public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Routes the hardware volume keys to the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music createMusic(String filename) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(filename);
            return new AndroidMusic(assetDescriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + filename + "'");
        }
    }

    @Override
    public Sound createSound(String filename) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(filename);
            // The id returned by load is what AndroidSound later plays and unloads.
            int soundId = soundPool.load(assetDescriptor, 0);
            assetDescriptor.close();
            return new AndroidSound(soundPool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + filename + "'");
        }
    }
}
