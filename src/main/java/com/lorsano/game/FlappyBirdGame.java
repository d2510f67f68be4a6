/*
 * Launcher activity for the game. It supplies the loading screen as the first screen. In onCreate,
 * onStart and onResume it records the lifecycle time for the Firebase app-start trace, and only
 * then runs the superclass code.
 */
package com.lorsano.game;

import android.os.Bundle;

import com.lorsano.framework.Screen;
import com.lorsano.framework.implementation.AndroidGame;
import com.google.firebase.perf.metrics.AppStartTrace;

public class FlappyBirdGame extends AndroidGame {
    @Override
    public Screen getInitScreen() {
        return new LoadingScreen(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.lorsano.game.FlappyBirdGame");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.lorsano.game.FlappyBirdGame");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.lorsano.game.FlappyBirdGame");
        super.onStart();
    }
}
