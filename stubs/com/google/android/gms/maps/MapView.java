// Stand-in for Google Play services (not usable under Robolectric): a plain FrameLayout holding an in-memory GoogleMap; taps on it click markers, drags pan the camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private boolean paused;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        paused = false;
        if (map != null) map.setPaused(false);
    }

    public void onPause() {
        paused = true;
        if (map != null) map.setPaused(true);
    }

    public void onDestroy() {
        if (map != null) map.destroy();
    }

    /**
     * The in-memory map holds no cache to trim.
     */
    public void onLowMemory() {
    }

    /**
     * The map is ready at the next turn of the main looper.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
            map.setPaused(paused);
        }
        final GoogleMap readyMap = map;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(readyMap);
            }
        });
    }

    /**
     * A tap reaches the map after this event is dispatched, through the main looper, as the real
     * map's clicks do.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && dx * dx + dy * dy > slop * slop) {
                    dragging = true;
                }
                if (dragging) {
                    if (map != null) map.onScroll(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && map != null) {
                    final GoogleMap tappedMap = map;
                    final float x = event.getX();
                    final float y = event.getY();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            tappedMap.onTap(x, y);
                        }
                    });
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
