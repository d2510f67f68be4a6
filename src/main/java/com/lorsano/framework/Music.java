/*
 * Music track with play, pause, stop, seek to start, looping and volume control, state queries,
 * and release.
 */
package com.lorsano.framework;

public interface Music {
    public void play();

    public void stop();

    public void pause();
    public void setLooping(boolean looping);
    public void setVolume(float volume);
    public boolean isPlaying();
    public boolean isStopped();
    public boolean isLooping();
    public void dispose();

    void seekBegin();
}
