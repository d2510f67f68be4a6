/*
 * Passes each Input call straight to a MultiTouchHandler created on the render view. The scale
 * factors given to the constructor turn view pixels into frame-buffer units, so every coordinate
 * reported here is in frame units.
 */
package com.lorsano.framework.implementation;

import android.view.View;

import com.lorsano.framework.Input;

import java.util.List;

/**
 * Input of the render view, read through its touch handler.
 */
public class AndroidInput implements Input {
    TouchHandler touchHandler;

    public AndroidInput(View view, float scaleX, float scaleY) {
        // Creating the handler registers it as the view's touch listener.
        touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
    }

    @Override
    public boolean isTouchDown(int pointer) {
        return touchHandler.isTouchDown(pointer);
    }

    @Override
    public int getTouchX(int pointer) {
        return touchHandler.getTouchX(pointer);
    }

    @Override
    public int getTouchY(int pointer) {
        return touchHandler.getTouchY(pointer);
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }
}
