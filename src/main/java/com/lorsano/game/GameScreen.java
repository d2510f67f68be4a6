/*
 * Runs one round as a state machine driven from update. Ready waits for a touch, Running moves the
 * bird and pipes and counts the score, Paused waits for the play button, and GameOver waits for ok
 * and then returns to the menu. Positions are worked out from the frame size, and speeds and sizes
 * are multiplied by res. paint draws according to the state: background, pipes, base and bird,
 * then the overlay. Ending a round reports the score through the injected analytics and saves the
 * highscore when it is beaten.
 */
package com.lorsano.game;

import android.app.Application;

import com.lorsano.framework.Game;
import com.lorsano.framework.Graphics;
import com.lorsano.framework.Image;
import com.lorsano.framework.Input;
import com.lorsano.framework.Screen;
import com.lorsano.framework.implementation.AndroidGame;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;

import java.util.List;

import javax.inject.Inject;

/**
 * The round: get ready, tap to flap through the pipes, one point per pipe passed; hitting a pipe or
 * the base ends the round with the score, the medal for it and the best score, which is saved when
 * beaten. Ok goes back to the menu.
 */
public class GameScreen extends Screen {
    /**
     * Ready lasts until the first touch, Running and Paused switch back and forth, and GameOver is
     * left only by replacing the screen.
     */
    enum GameState {
        Ready, Running, Paused, GameOver
    }

    /**
     * Physics values are in design units per unit of deltaTime and are multiplied by res before
     * use.
     */
    private static final double GRAVITY = 0.45;
    private static final double FLAP_SPEED = -9.0;
    private static final double MAX_FALL_SPEED = 14.0;
    /**
     * Half of a 145-unit pipe width, 72.5, used by the column test in hits.
     */
    private static final double PIPE_HALF_WIDTH = 145.0 / 2;

    /**
     * These three are filled by the application's component in the constructor, and gameOver uses
     * all of them.
     */
    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    UserDatasource userDatasource;

    @Inject
    DeviceRepository deviceRepository;

    GameState state = GameState.Ready;
    PipePair[] pipes;
    double birdX, birdY, birdSpeed;
    double baseY;
    int score;
    int highscore;
    /**
     * Sum of deltaTime since the screen was built; birdFrame uses it to pick the wing frame.
     */
    float animationTime;

    public GameScreen(Game game) {
        super(game);

        // The game has to be an AndroidGame whose application is MyApp, or these casts throw
        // ClassCastException; the inject call fills the @Inject fields.
        AndroidGame gameActivity = (AndroidGame) game;
        Application app = gameActivity.getApplication();
        ((MyApp) app).getAppComponent().inject(this);

        // On the 800x1280 frame the bird starts at (200, 533.3), and the base top sits at
        // 1280/1.1445, about 1118.4.
        birdX = gameWidth / 4;
        birdY = gameHeight / 2.4;
        baseY = gameHeight / 1.1445;
        // The two pipe pairs start past the right edge, 0.755 widths apart, at x 896 and 1500 on
        // an 800-wide frame.
        pipes = new PipePair[]{
                new PipePair(game, this, gameWidth * 1.12),
                new PipePair(game, this, gameWidth * 1.12 + gameWidth * 0.755)};
        highscore = game.loadHighscore();
    }

    @Override
    public void update(float deltaTime) {
        // Events are drained every frame in every state, so a touch made in one state never
        // reaches the next.
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        animationTime += deltaTime;

        if (state == GameState.Ready) {
            updateReady(touchEvents);
        } else if (state == GameState.Running) {
            updateRunning(touchEvents, deltaTime);
        } else if (state == GameState.Paused) {
            updatePaused(touchEvents);
        } else if (state == GameState.GameOver) {
            updateGameOver(touchEvents);
        }
    }

    private void updateReady(List<Input.TouchEvent> touchEvents) {
        for (Input.TouchEvent event : touchEvents) {
            // Only the first down event counts, and the round starts with an upward flap.
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                state = GameState.Running;
                birdSpeed = FLAP_SPEED * res;
                return;
            }
        }
    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
        for (Input.TouchEvent event : touchEvents) {
            // A release on the pause button pauses the round before the remaining events or any
            // movement are handled this frame.
            if (event.type == Input.TouchEvent.TOUCH_UP && inBounds(event, pauseX(), pauseY(), Assets.pauseButton)) {
                state = GameState.Paused;
                return;
            }
            // A press anywhere outside the pause button sets the speed rather than adding to it,
            // so rapid taps don't stack.
            if (event.type == Input.TouchEvent.TOUCH_DOWN && !inBounds(event, pauseX(), pauseY(), Assets.pauseButton)) {
                birdSpeed = FLAP_SPEED * res;
            }
        }

        // At res 1 and deltaTime 1.6, a speed of -9 becomes -9 + 0.72 = -8.28, and the bird moves
        // about 13.2 units up; falling speed is capped at 14 times res.
        birdSpeed = Math.min(birdSpeed + GRAVITY * res * deltaTime, MAX_FALL_SPEED * res);
        // Keeps the bird's top edge from going above the top of the frame.
        birdY = Math.max(birdY + birdSpeed * deltaTime, birdHeight() / 2);

        for (PipePair pipe : pipes) {
            double previousX = pipe.getX();
            pipe.update(deltaTime);
            // A pipe scores on the frame in which its x crosses birdX from right to left.
            if (previousX >= birdX && pipe.getX() < birdX) {
                score++;
            }
            // Each pipe is tested right after it moves; the first hit ends the round and leaves
            // any later pipe unmoved this frame.
            if (hits(pipe)) {
                gameOver();
                return;
            }
        }

        // Touching the base sets the bird resting on it before the round ends.
        if (birdY + birdHeight() / 2 >= baseY) {
            birdY = baseY - birdHeight() / 2;
            gameOver();
        }
    }

    private boolean hits(PipePair pipe) {
        // gap is half the opening, measured each way from the pipe's y; on a 1280-high frame it is
        // about 125.5 units.
        double gap = gameHeight / 10.2;
        // The bird is in the column when the centres are closer than the two half widths together;
        // at res 1 with a bird 60 wide that is 72.5 + 30 = 102.5.
        boolean inPipeColumn = Math.abs(pipe.getX() - birdX) < PIPE_HALF_WIDTH * res + birdWidth() / 2;
        boolean outsideGap = birdY - birdHeight() / 2 < pipe.getY() - gap || birdY + birdHeight() / 2 > pipe.getY() + gap;
        return inPipeColumn && outsideGap;
    }

    private void gameOver() {
        state = GameState.GameOver;
        // Username and device id are read at each game over and sent with the score.
        String username = userDatasource.loadUserData().getUsername();
        String deviceId = deviceRepository.getDeviceId();
        analyticsManager.track(Event.EVENT_LORSANO_GAMEOVER, Attribute.SCORE, Integer.toString(score),
                Attribute.USERNAME, username, Attribute.DEVICE_ID, deviceId);

        // A tie keeps the old highscore and sends no highscore event.
        if (score > highscore) {
            highscore = score;
            game.saveHighscore(score);
            analyticsManager.track(Event.EVENT_LORSANO_HIGHSCORE, Attribute.SCORE, Integer.toString(score),
                    Attribute.USERNAME, username, Attribute.DEVICE_ID, deviceId);
        }
    }

    private void updatePaused(List<Input.TouchEvent> touchEvents) {
        for (Input.TouchEvent event : touchEvents) {
            // The play button is hit-tested where paint draws it: centred across, with its top at
            // half the height.
            if (event.type == Input.TouchEvent.TOUCH_UP
                    && inBounds(event, centredX(Assets.playButton), gameHeight / 2, Assets.playButton)) {
                state = GameState.Running;
                return;
            }
        }
    }

    private void updateGameOver(List<Input.TouchEvent> touchEvents) {
        for (Input.TouchEvent event : touchEvents) {
            if (event.type == Input.TouchEvent.TOUCH_UP
                    && inBounds(event, centredX(Assets.ok), gameHeight / 1.6, Assets.ok)) {
                // Replacing the screen disposes this one; returning at once stops the remaining
                // events from being handled here.
                game.setScreen(new MainMenuScreen(game));
                return;
            }
        }
    }

    /**
     * Thresholds are checked from the top down: 25 gives silver, 9 gives none, 40 or more gives
     * platinum.
     */
    Image medal() {
        if (score >= 40) {
            return Assets.MedalPlatinum;
        } else if (score >= 30) {
            return Assets.MedalGold;
        } else if (score >= 20) {
            return Assets.MedalSilver;
        } else if (score >= 10) {
            return Assets.MedalBronze;
        }
        return Assets.MedalNone;
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        // Background drawn at 1.04 times res; the base's factor, 1.04 times 0.9615, comes to about
        // res.
        g.drawImage(Assets.background, matrix, 0, 0, 0, 1.04 * res, false);
        // Pipes stay hidden in Ready, so the bird is shown alone until the first tap.
        if (state != GameState.Ready) {
            for (PipePair pipe : pipes) {
                pipe.draw();
            }
        }
        g.drawImage(Assets.backgroundBase, matrix, 0, baseY, 0, 1.04 * res * 0.9615, false);
        // The tilt is the res-free speed times 5 degrees, clamped to the range -25 to 90; a flap
        // at -9 gives -45, clamped to -25, and a fall at 14 gives 70.
        g.drawImage(birdFrame(), matrix, birdX, birdY, Math.max(-25, Math.min(90, birdSpeed / res * 5)), res, true);

        if (state == GameState.Ready) {
            g.drawImage(Assets.getReady, matrix, gameWidth / 2, gameHeight / 4, res, true);
            g.drawImage(Assets.getReadyTap, matrix, gameWidth / 2, gameHeight / 1.7, res, true);
        } else if (state == GameState.Running) {
            g.drawImage(Assets.pauseButton, matrix, pauseX(), pauseY(), res, false);
            drawScore(g, Integer.toString(score), gameWidth / 2, gameHeight / 8);
        } else if (state == GameState.Paused) {
            g.drawARGB(120, 0, 0, 0);
            g.drawImage(Assets.paused, matrix, gameWidth / 2, gameHeight / 3, res, true);
            g.drawImage(Assets.playButton, matrix, centredX(Assets.playButton), gameHeight / 2, res, false);
            drawScore(g, Integer.toString(score), gameWidth / 2, gameHeight / 8);
        } else if (state == GameState.GameOver) {
            g.drawImage(Assets.gameOver, matrix, gameWidth / 2, gameHeight / 4, res, true);
            g.drawImage(Assets.GameOverScore, matrix, gameWidth / 2, gameHeight / 2.4, res, true);
            // Medal and scores sit around the panel centred at height gameHeight/2.4, with the
            // best score 120 times res below the current one.
            g.drawImage(medal(), matrix, gameWidth / 2 - 170 * res, gameHeight / 2.4, res, true);
            drawScore(g, Integer.toString(score), gameWidth / 2 + 140 * res, gameHeight / 2.4 - 20 * res);
            drawScore(g, Integer.toString(highscore), gameWidth / 2 + 140 * res, gameHeight / 2.4 + 100 * res);
            g.drawImage(Assets.ok, matrix, centredX(Assets.ok), gameHeight / 1.6, res, false);
        }
    }

    /**
     * White fill first, then the black stroke over it, outlining the digits.
     */
    private void drawScore(Graphics g, String text, double x, double y) {
        g.drawString(text, x, y, game.getFlappyFont());
        g.drawString(text, x, y, game.getFlappyFont_Bc());
    }

    private Image birdFrame() {
        // Moves to the next frame every 8 units of animation time, cycling through three: at 20 it
        // shows frame 2, at 24 frame 0.
        int frame = (int) (animationTime / 8) % 3;
        return frame == 0 ? Assets.bird1 : frame == 1 ? Assets.bird2 : Assets.bird3;
    }

    /**
     * The first frame's size stands for all three in collisions and clamping.
     */
    private double birdWidth() {
        return Assets.bird1.getWidth() * res;
    }

    private double birdHeight() {
        return Assets.bird1.getHeight() * res;
    }

    /**
     * Top-left corner of the pause button, 20 times res in from the right and top edges.
     */
    private double pauseX() {
        return gameWidth - (Assets.pauseButton.getWidth() + 20) * res;
    }

    private double pauseY() {
        return 20 * res;
    }

    /**
     * The x that centres the image across the frame at scale res.
     */
    private double centredX(Image image) {
        return gameWidth / 2 - image.getWidth() * res / 2;
    }

    /**
     * Strict bounds on the image scaled by res with its top-left at x, y, so a touch exactly on an
     * edge misses.
     */
    private boolean inBounds(Input.TouchEvent event, double x, double y, Image image) {
        return event.x > x && event.x < x + image.getWidth() * res
                && event.y > y && event.y < y + image.getHeight() * res;
    }

    @Override
    public void pause() {
        // Only a running round is paused, so coming back from the background shows the pause
        // overlay and Ready or GameOver stay as they were.
        if (state == GameState.Running) {
            state = GameState.Paused;
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {
        // Back pauses a running round; in other states it does nothing, since AndroidGame's
        // onBackPressed only forwards here.
        pause();
    }
}
