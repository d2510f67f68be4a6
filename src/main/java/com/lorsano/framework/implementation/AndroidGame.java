/*
 * Hosts a game in a full-screen portrait activity and builds its services in onCreate. The
 * graphics and the render view share one frame buffer, and touch input gets scale factors that map
 * display pixels into that frame. The subclass supplies the first screen through getInitScreen.
 * The lifecycle drives the loop: onResume resumes the screen and then starts the render thread,
 * while onPause stops the thread before pausing the screen and disposes the screen when the
 * activity is finishing.
 */
package com.lorsano.framework.implementation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lorsano.framework.Audio;
import com.lorsano.framework.FileIO;
import com.lorsano.framework.Game;
import com.lorsano.framework.Graphics;
import com.lorsano.framework.Input;
import com.lorsano.framework.Screen;

/**
 * Activity that runs a game: draws the current screen into an 800x1280 frame buffer from the render
 * view's loop, scales touches into that frame and keeps the highscore in the shared preferences.
 */
public abstract class AndroidGame extends Activity implements Game {
    private static final String KEY_HIGHSCORE = "highscore";
    private static final int FRAME_WIDTH = 800;
    private static final int FRAME_HEIGHT = 1280;

    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    Paint flappyFont;
    Paint flappyFontBc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
        // Both sizes are held to at least 1 so the scale divisions below stay finite.
        int screenWidth = Math.max(1, getResources().getDisplayMetrics().widthPixels);
        int screenHeight = Math.max(1, getResources().getDisplayMetrics().heightPixels);
        // On a 1080x1920 display scaleX is 800/1080, about 0.74, so a touch at x 540 lands at 400,
        // the middle of the frame; scaleY is 1280/1920, about 0.67.
        float scaleX = (float) FRAME_WIDTH / screenWidth;
        float scaleY = (float) FRAME_HEIGHT / screenHeight;

        flappyFont = new Paint();
        flappyFont.setTextSize(80);
        flappyFont.setTextAlign(Paint.Align.CENTER);
        flappyFont.setAntiAlias(true);
        flappyFont.setTypeface(Typeface.DEFAULT_BOLD);
        flappyFont.setColor(Color.WHITE);
        // Copies the fill paint's size, alignment, typeface and anti-aliasing, then makes it a
        // black stroke 6 wide that outlines the same text when drawn after the white fill.
        flappyFontBc = new Paint(flappyFont);
        flappyFontBc.setStyle(Paint.Style.STROKE);
        flappyFontBc.setStrokeWidth(6);
        flappyFontBc.setColor(Color.BLACK);

        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView, scaleX, scaleY);
        // The screen is built after graphics exists, because Screen's constructor reads the
        // graphics size.
        screen = getInitScreen();
        setContentView(renderView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The render thread is joined first, so no update or paint runs on the screen while it is
        // being paused or disposed.
        renderView.pause();
        screen.pause();

        // Disposing happens only when the activity is going away for good, not on an ordinary
        // pause.
        if (isFinishing()) {
            screen.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        screen.backButton();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (screen == null) {
            throw new IllegalArgumentException("Screen must not be null");
        }

        // The old screen is paused and disposed, and the new one is resumed and given one update
        // with zero time before it becomes current. The render loop fetches getCurrentScreen each
        // frame, so it reaches the new screen only after this.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }

    @Override
    public boolean saveHighscore(int highscore) {
        // commit writes synchronously, and its result, true when the value was stored, is
        // returned.
        return fileIO.getSharedPref().edit().putInt(KEY_HIGHSCORE, highscore).commit();
    }

    @Override
    public int loadHighscore() {
        // Gives 0 when no highscore has been saved yet.
        return fileIO.getSharedPref().getInt(KEY_HIGHSCORE, 0);
    }

    @Override
    public Paint getFlappyFont() {
        return flappyFont;
    }

    @Override
    public Paint getFlappyFont_Bc() {
        return flappyFontBc;
    }
}
