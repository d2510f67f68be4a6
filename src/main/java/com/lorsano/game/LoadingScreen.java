/*
 * First screen of the game. On its first update it loads every image into the static Assets fields
 * through the graphics loader, then switches to the main menu. Later screens draw straight from
 * Assets, so they depend on this running first. All loading happens inside that single update
 * call, and because paint and the lifecycle methods are empty, nothing is drawn or released
 * meanwhile.
 */
package com.lorsano.game;

import com.lorsano.framework.Game;
import com.lorsano.framework.Graphics;
import com.lorsano.framework.Screen;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();

        // The bird, pipe, logo, get-ready, paused, game-over and medal images load as ARGB4444,
        // which keeps an alpha channel. RGB565 has none, so any transparency in an image loaded
        // that way is dropped, and changing a file's format changes how it blends.
        Assets.background = g.newImage("Background.png", Graphics.ImageFormat.RGB565);
        Assets.backgroundBase = g.newImage("BackgroundBase.png", Graphics.ImageFormat.RGB565);
        Assets.flappyBirdLogo = g.newImage("MainMenuScreen/FlappyBirdLogo.png", Graphics.ImageFormat.ARGB4444);
        Assets.lorsaNoLogo = g.newImage("MainMenuScreen/LorsaNoLogo.png", Graphics.ImageFormat.RGB565);
        Assets.start = g.newImage("MainMenuScreen/Start.png", Graphics.ImageFormat.RGB565);
        Assets.back = g.newImage("ScoreScreen/Back.png", Graphics.ImageFormat.RGB565);
        Assets.score = g.newImage("MainMenuScreen/Score.png", Graphics.ImageFormat.RGB565);
        Assets.scoreSmall = g.newImage("ScoreScreen/ScoreSmall.png", Graphics.ImageFormat.RGB565);
        Assets.getReady = g.newImage("GameScreen/GetReady.png", Graphics.ImageFormat.ARGB4444);
        Assets.getReadyTap = g.newImage("GameScreen/GetReadyTap.png", Graphics.ImageFormat.ARGB4444);
        Assets.pauseButton = g.newImage("GameScreen/PauseButton.png", Graphics.ImageFormat.RGB565);
        Assets.bird1 = g.newImage("GameScreen/Bird/Bird1.png", Graphics.ImageFormat.ARGB4444);
        Assets.bird2 = g.newImage("GameScreen/Bird/Bird2.png", Graphics.ImageFormat.ARGB4444);
        Assets.bird3 = g.newImage("GameScreen/Bird/Bird3.png", Graphics.ImageFormat.ARGB4444);
        Assets.FonBalloon = g.newImage("GameScreen/Bird/FonBalloon.png", Graphics.ImageFormat.RGB565);
        Assets.pipe = g.newImage("GameScreen/Pipe.png", Graphics.ImageFormat.ARGB4444);
        Assets.playButton = g.newImage("PausedScreen/PlayButton.png", Graphics.ImageFormat.RGB565);
        Assets.paused = g.newImage("PausedScreen/Paused.png", Graphics.ImageFormat.ARGB4444);
        Assets.gameOver = g.newImage("GameOverScreen/GameOver.png", Graphics.ImageFormat.ARGB4444);
        Assets.GameOverScore = g.newImage("GameOverScreen/GameOverScore.png", Graphics.ImageFormat.RGB565);
        Assets.MedalNone = g.newImage("GameOverScreen/MedalNone.png", Graphics.ImageFormat.ARGB4444);
        Assets.MedalBronze = g.newImage("GameOverScreen/MedalBronze.png", Graphics.ImageFormat.ARGB4444);
        Assets.MedalSilver = g.newImage("GameOverScreen/MedalSilver.png", Graphics.ImageFormat.ARGB4444);
        Assets.MedalGold = g.newImage("GameOverScreen/MedalGold.png", Graphics.ImageFormat.ARGB4444);
        Assets.MedalPlatinum = g.newImage("GameOverScreen/MedalPlatinum.png", Graphics.ImageFormat.ARGB4444);
        Assets.ok = g.newImage("GameOverScreen/Ok.png", Graphics.ImageFormat.RGB565);

        // Switching only after every load has finished means the menu's constructor and paint find
        // all Assets fields set; moving this line earlier would leave some of them null.
        game.setScreen(new MainMenuScreen(game));
    }

    /**
     * Nothing to draw here, since update leaves this screen on its first call.
     */
    @Override
    public void paint(float deltaTime) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {

    }
}
