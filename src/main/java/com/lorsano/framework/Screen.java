package com.lorsano.framework;

import android.graphics.Matrix;

/**
 * One state of the game (loading, menu, play). The game loop calls update and paint on the current
 * screen every frame; gameWidth and gameHeight are the drawing surface's size and res its scale
 * against the 800-unit wide design frame.
 */
public abstract class Screen {
    protected final Game game;
    public double gameWidth, gameHeight;
    public double res;
    protected Matrix matrix = new Matrix();

    public Screen(Game game) {
        this.game = game;
        gameWidth = game.getGraphics().getWidth();
        gameHeight = game.getGraphics().getHeight();
        res = gameWidth / 800.0;
    }

    public abstract void update(float deltaTime);

    public abstract void paint(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public abstract void backButton();
}
