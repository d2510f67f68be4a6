/*
 * One top-and-bottom pipe pair scrolling left. It copies the size and scale of a screen and moves
 * left by 1.8 times deltaTime per update. Once it is far enough past the left edge, it jumps back
 * beyond the right edge with a new random Y.
 */
package com.lorsano.game;

import android.graphics.Matrix;

import com.lorsano.framework.Game;
import com.lorsano.framework.Graphics;
import com.lorsano.framework.Screen;

import java.util.Random;

public class PipePair {
    Graphics g;
    private Random r;
    private Matrix matrix;

    public double X, Y;

    double gameWidth, gameHeight;
    double res;

    public PipePair(Game game, Screen scr, double X) {
        g = game.getGraphics();
        gameWidth = scr.gameWidth;
        gameHeight = scr.gameHeight;
        res = scr.res;
        this.X = X;
        r = new Random();
        // Y ranges from gameHeight/5 up to just under that value plus gameHeight/2.5. With
        // gameHeight 1280, that gives 256 to 767.
        Y = gameHeight / 5.0 + r.nextInt((int) (gameHeight / 2.5));
        matrix = new Matrix();
    }

    public void update(float deltaTime) {
        if (X < -gameWidth * 0.39) {
            X = gameWidth * 1.12;
            Y = gameHeight / 5.0 + r.nextInt((int) (gameHeight / 2.5));
        }
        X = X - 1.8 * deltaTime;
    }

    public void draw() {
        g.drawImage(Assets.pipe, matrix, X - 145.0 * res / 2, Y - gameHeight / 1.29, 0, res, false);
        g.drawImage(Assets.pipe, matrix, X - 145.0 * res / 2, Y + gameHeight / 10.2, 180, res, false);
    }

    public double getX() {
        return X;
    }

    public double getY() {
        return Y;
    }
}
