package com.lorsano.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The hidden game, opened from the promocode screen. Its screens are stepped the way its
 * render loop steps them (update, then paint, with the loop's delta), and touches go through the
 * render view's touch handler; the activity is only created, so no render thread runs.
 */
@RunWith(RobolectricTestRunner.class)
public class FlappyBirdGameTest {

    private static final float DELTA = 1f;

    @Test
    public void roundScoredEndedByAPipeAndHighscoreKept() throws Exception {
        SignedIn.start("ana@example.com", "secret123");
        PromocodeActivity promocode = Robolectric.buildActivity(PromocodeActivity.class).setup().get();
        ((TextView) promocode.findViewById(R.id.edit_text_promocode)).setText("FLAPPY_FONERO");
        promocode.findViewById(R.id.button_redeem_promocode).performClick();
        Intent intent = SignedIn.nextStarted();
        assertEquals(FlappyBirdGame.class.getName(), intent.getComponent().getClassName());

        ActivityController<FlappyBirdGame> controller = Robolectric.buildActivity(FlappyBirdGame.class, intent).create();
        GameScreen round = startRound(controller.get());
        assertSame(GameScreen.GameState.Ready, round.state);
        tap(controller.get(), 100, 900);
        step(controller.get());
        assertSame(GameScreen.GameState.Running, round.state);

        // taps keep the bird at the gap of the next pipe until ten pipes are passed
        while (round.state == GameScreen.GameState.Running && round.score < 10) {
            if (round.birdY > nextGapY(round) + 40 && round.birdSpeed > 0) {
                tap(controller.get(), 100, 900);
            }
            step(controller.get());
        }
        assertEquals(10, round.score);
        // then flapping all the time takes it up into the next upper pipe
        for (int i = 0; round.state == GameScreen.GameState.Running; i++) {
            if (i % 10 == 0) {
                tap(controller.get(), 100, 900);
            }
            step(controller.get());
        }
        assertSame(GameScreen.GameState.GameOver, round.state);
        assertTrue("ended by a pipe, not the base", round.birdY + 30 < round.baseY);
        assertEquals(10, round.score);
        assertSame(Assets.MedalBronze, round.medal());
        assertEquals(10, round.highscore);

        // Ok goes back to the menu; after a restart of the activity the new round knows the best
        tap(controller.get(), 400, (int) (round.gameHeight / 1.6) + 30);
        step(controller.get());
        assertTrue(controller.get().getCurrentScreen() instanceof MainMenuScreen);
        controller.pause().stop().destroy();

        ActivityController<FlappyBirdGame> again = Robolectric.buildActivity(FlappyBirdGame.class, intent).create();
        GameScreen next = startRound(again.get());
        assertEquals(10, next.highscore);
        assertFalse(next.score > 0);
    }

    /** From the loading screen through the menu's Start button to a new round. */
    private static GameScreen startRound(FlappyBirdGame game) {
        assertTrue(game.getCurrentScreen() instanceof LoadingScreen);
        step(game);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        tap(game, 460, 670);
        step(game);
        assertTrue(game.getCurrentScreen() instanceof GameScreen);
        return (GameScreen) game.getCurrentScreen();
    }

    private static double nextGapY(GameScreen round) {
        PipePair next = null;
        for (PipePair pipe : round.pipes) {
            if (pipe.getX() + 115 > round.birdX && (next == null || pipe.getX() < next.getX())) {
                next = pipe;
            }
        }
        return next.getY();
    }

    /** One turn of the render loop. */
    private static void step(FlappyBirdGame game) {
        game.getCurrentScreen().update(DELTA);
        game.getCurrentScreen().paint(DELTA);
    }

    /** A touch down and up at a point of the 800x1280 frame, on the render view. */
    private static void tap(FlappyBirdGame game, int frameX, int frameY) {
        View renderView = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        float x = frameX * metrics.widthPixels / 800f;
        float y = frameY * metrics.heightPixels / 1280f;
        long now = SystemClock.uptimeMillis();
        renderView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        renderView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
