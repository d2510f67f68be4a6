/*
 * Central game contract that ties together input, files, graphics and audio, the active screen,
 * high-score saving and loading, and two text paints.
 */
package com.lorsano.framework;

import android.graphics.Paint;

public interface Game {
    public Input getInput();
    public FileIO getFileIO();
    public Graphics getGraphics();
    public Audio getAudio();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    Screen getInitScreen();

    boolean saveHighscore(int highscore);

    int loadHighscore();

    public Paint getFlappyFont();
    public Paint getFlappyFont_Bc();
}
