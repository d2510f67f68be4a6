/*
 * Holds the game's images in static fields, so every screen reads the same loaded instances. The
 * fields stay null until assigned, and GameScreen reads many of them in update and paint, so they
 * have to be loaded before a GameScreen runs.
 */
package com.lorsano.game;

import com.lorsano.framework.Image;

/**
 * The game's images, loaded once by LoadingScreen.
 */
public class Assets {
    public static Image background, backgroundBase;
    public static Image flappyBirdLogo, lorsaNoLogo, start, score;
    public static Image back, scoreSmall;
    public static Image getReady, getReadyTap, pauseButton, pipe;
    public static Image bird1, bird2, bird3, FonBalloon;
    public static Image playButton, paused;
    public static Image gameOver, GameOverScore, ok;
    public static Image MedalNone, MedalBronze, MedalSilver, MedalGold, MedalPlatinum;
}
