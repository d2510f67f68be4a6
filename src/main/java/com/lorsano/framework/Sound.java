/*
 * Short sound effect played at a chosen volume and released by dispose.
 */
package com.lorsano.framework;

public interface Sound {
    public void play(float volume);
    public void dispose();
}
