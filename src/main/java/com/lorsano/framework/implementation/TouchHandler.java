/*
 * Touch listener that also reports each pointer's down state and coordinates and hands out the
 * collected touch events.
 */
package com.lorsano.framework.implementation;

import android.view.View;

import com.lorsano.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
    public boolean isTouchDown(int pointer);
    public int getTouchX(int pointer);
    public int getTouchY(int pointer);
    public List<Input.TouchEvent> getTouchEvents();
}
