/*
 * Plays one asset track through a MediaPlayer that is prepared in the constructor. isPrepared
 * tracks whether the player can start: stopping a playing track and reaching the end both clear
 * it, and play then stops and prepares the player again before starting. The completion callback,
 * stop and play change the flag under this object's lock. dispose releases the player, after which
 * the object can't be used.
 */
package com.lorsano.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lorsano.framework.Music;

/**
 * A music track played by a MediaPlayer.
 */
public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener {
    MediaPlayer mediaPlayer;
    boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            // prepare loads synchronously, so the constructor blocks until the track can start,
            // and any failure becomes an unchecked exception.
            mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            throw new RuntimeException("Couldn't load music");
        }
    }

    @Override
    public void dispose() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Reports stopped whenever the player needs preparing again, which includes a track that has
     * played to its end.
     */
    @Override
    public boolean isStopped() {
        return !isPrepared;
    }

    @Override
    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void play() {
        if (mediaPlayer.isPlaying()) {
            return;
        }
        try {
            synchronized (this) {
                // stop comes before prepare because MediaPlayer accepts prepare only from the
                // initialized or stopped state, and after completion the player is in the
                // completed state.
                if (!isPrepared) {
                    mediaPlayer.stop();
                    mediaPlayer.prepare();
                }
                mediaPlayer.start();
            }
        } catch (Exception e) {
            throw new RuntimeException("Couldn't play music");
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        mediaPlayer.setLooping(isLooping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void stop() {
        // Only a playing track is stopped and marked unprepared; calling stop on a paused track
        // leaves it paused.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            synchronized (this) {
                isPrepared = false;
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        synchronized (this) {
            isPrepared = false;
        }
    }

    @Override
    public void seekBegin() {
        // Moves the player to position 0, in milliseconds.
        mediaPlayer.seekTo(0);
    }
}
