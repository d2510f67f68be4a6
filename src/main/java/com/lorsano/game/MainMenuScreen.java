/*
 * Main menu screen. The constructor pulls its analytics, user and device dependencies from the
 * app's dependency graph, prepares a centered white text paint, draws one line of text, and
 * records a menu-start event with the user name and device id. update starts a GameScreen when a
 * touch event of type 1 lands inside the start-button box. paint draws the background, base, logo,
 * balloon and start images, and the start image shares its origin with that box.
 */
package com.lorsano.game;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Paint;

import com.lorsano.framework.Game;
import com.lorsano.framework.Graphics;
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

public class MainMenuScreen extends Screen {
    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    UserDatasource userDatasource;

    @Inject
    DeviceRepository deviceRepository;

    Paint font;

    public MainMenuScreen(final Game game) {
        super(game);

        // Both casts throw ClassCastException if the game is not an AndroidGame or its application
        // is not MyApp.
        AndroidGame gameActivity = (AndroidGame) game;
        Application app = gameActivity.getApplication();
        //this line injects the MainMenuScreen into the graph using the component in MyApp
        ((MyApp) app).getAppComponent().inject(this);

        font = new Paint();
        font.setTextSize(30);
        font.setTextAlign(Paint.Align.CENTER);
        font.setAntiAlias(true);
        font.setColor(Color.WHITE);

        Graphics g = game.getGraphics();
        g.drawString("Tap each side of the screen to", 400, 650, font);

        // This call must come after the inject call above, since the three fields stay null until
        // then.
        analyticsManager.track(Event.SCREEN_LORSANO_START,
                Attribute.USERNAME, userDatasource.loadUserData().getUsername(),
                Attribute.DEVICE_ID, deviceRepository.getDeviceId());

    }

    @Override
    public void update(float deltaTime) {
        game.getGraphics();

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == 1) {
                // Example with gameWidth 800, gameHeight 1280 and res 1: x must lie strictly
                // between 350 and 579, and y strictly between 640 and 716.
                if (inBounds(event, gameWidth / 2 - 50, gameHeight / 2, res * 230, res * 77)) {
                    game.setScreen(new GameScreen(game));
                }
            }
        }
    }

    /**
     * Both bounds are strict, so a touch on the left or top edge, or on the last pixel of the
     * width or height, is rejected.
     */
    private boolean inBounds(Input.TouchEvent event, double x, double y, double width, double height) {
        if (event.x > x && event.x < x + width - 1 &&
            event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawImage(Assets.background, matrix, 0, 0, 0, 1.04 * res,false);
        g.drawImage(Assets.backgroundBase, matrix, 0, gameHeight / 1.1445, 0, 1.04 * res * 0.9615,false);
        g.drawImage(Assets.lorsaNoLogo, matrix, gameWidth / 13.71, gameHeight / 3.9, 0, res,false);
        g.drawImage(Assets.FonBalloon, matrix, gameWidth / 1.247, gameHeight / 3.7, 0, res,false);
        g.drawImage(Assets.start, matrix, gameWidth / 2 - 50, gameHeight / 2, 0, res,false);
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
