/*
 * Receives the view's MotionEvents on the UI thread and keeps state for up to ten pointer slots:
 * whether each is down, its last position scaled into frame units, and the pointer id held in the
 * slot. Each change also becomes a TouchEvent in a buffer that getTouchEvents drains on the game
 * thread. The queries find a pointer by its id, not by its slot. Every method that reads or writes
 * the arrays or buffers holds this object's lock, which keeps the two threads apart.
 */
package com.lorsano.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.lorsano.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the state of up to ten pointers in frame-buffer coordinates and buffers their events until
 * the game loop asks for them.
 */
public class MultiTouchHandler implements TouchHandler {
    private static final int MAX_TOUCHPOINTS = 10;

    /**
     * Indexed by the pointer's index within the latest MotionEvent; id maps each slot back to a
     * pointer id and is set to -1 once a slot lies beyond the event's pointer count.
     */
    boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
    int[] touchX = new int[MAX_TOUCHPOINTS];
    int[] touchY = new int[MAX_TOUCHPOINTS];
    int[] id = new int[MAX_TOUCHPOINTS];
    /**
     * onTouch adds to this buffer, and getTouchEvents moves its contents into touchEvents, so the
     * list the game reads is not the one the UI thread appends to.
     */
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    float scaleX;
    float scaleY;

    public MultiTouchHandler(View view, float scaleX, float scaleY) {
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized (this) {
            int action = event.getActionMasked();
            int pointerIndex = event.getActionIndex();
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < MAX_TOUCHPOINTS; i++) {
                // With two fingers on the screen, slots 2 to 9 are cleared on every event.
                if (i >= pointerCount) {
                    isTouched[i] = false;
                    id[i] = -1;
                    continue;
                }
                // A pointer's id stays the same while its finger is down, whereas indices can
                // shift when another finger lifts, so the id is stored for the lookups.
                int pointerId = event.getPointerId(i);
                if (action != MotionEvent.ACTION_MOVE && i != pointerIndex) {
                    // only the pointer that went up or down changes with this event
                    continue;
                }
                TouchEvent touchEvent;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchEvent = newEvent(TouchEvent.TOUCH_DOWN, pointerId, event, i);
                        isTouched[i] = true;
                        break;
                    // ACTION_CANCEL is reported as TOUCH_UP for the pointer at the action index.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchEvent = newEvent(TouchEvent.TOUCH_UP, pointerId, event, i);
                        isTouched[i] = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchEvent = newEvent(TouchEvent.TOUCH_DRAGGED, pointerId, event, i);
                        isTouched[i] = true;
                        break;
                    // Any other action adds no event and leaves the slot unchanged.
                    default:
                        continue;
                }
                touchX[i] = touchEvent.x;
                touchY[i] = touchEvent.y;
                id[i] = pointerId;
                touchEventsBuffer.add(touchEvent);
            }
            // Returning true consumes the event, so the view keeps receiving the rest of the
            // gesture.
            return true;
        }
    }

    private TouchEvent newEvent(int type, int pointerId, MotionEvent event, int index) {
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        touchEvent.pointer = pointerId;
        // Scales view pixels into frame units and truncates toward zero; with scaleX 0.74, x 101.0
        // gives 74.74 and is stored as 74.
        touchEvent.x = (int) (event.getX(index) * scaleX);
        touchEvent.y = (int) (event.getY(index) * scaleY);
        return touchEvent;
    }

    @Override
    public boolean isTouchDown(int pointer) {
        synchronized (this) {
            int index = getIndex(pointer);
            // A pointer id held in no slot reads as not down.
            return index >= 0 && isTouched[index];
        }
    }

    @Override
    public int getTouchX(int pointer) {
        synchronized (this) {
            int index = getIndex(pointer);
            // A pointer id held in no slot reads as 0.
            return index < 0 ? 0 : touchX[index];
        }
    }

    @Override
    public int getTouchY(int pointer) {
        synchronized (this) {
            int index = getIndex(pointer);
            return index < 0 ? 0 : touchY[index];
        }
    }

    /**
     * The events since the last call; the list is reused, so it is valid until the next call.
     */
    @Override
    public List<TouchEvent> getTouchEvents() {
        synchronized (this) {
            // The returned list is cleared and refilled on each call and the buffer is emptied, so
            // each event is handed out once.
            touchEvents.clear();
            touchEvents.addAll(touchEventsBuffer);
            touchEventsBuffer.clear();
            return touchEvents;
        }
    }

    /**
     * Linear search of the ten slots that returns the first slot holding the id, or -1.
     */
    private int getIndex(int pointerId) {
        for (int i = 0; i < MAX_TOUCHPOINTS; i++) {
            if (id[i] == pointerId) {
                return i;
            }
        }
        return -1;
    }
}
