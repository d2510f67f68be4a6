/*
 * Factory for music tracks and sound effects created from file names.
 */
package com.lorsano.framework;

public interface Audio {
    public Music createMusic(String file);
    public Sound createSound(String file);
}
