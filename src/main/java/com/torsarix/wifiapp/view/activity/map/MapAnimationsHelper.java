/*
 * Fades map-screen views out and in with alpha animations that hold their final alpha when they
 * finish. Hiding starts after a short delay. Showing waits before fading in, unless an earlier
 * animation is still running, in which case it cancels that animation and jumps straight to fully
 * visible.
 */
package com.torsarix.wifiapp.view.activity.map;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

/**
 * Utility class to animate UI actions in map screen
 */
public class MapAnimationsHelper {

    private static final long DURATION_CLICK = 50l;
    private static final long DURATION_HIDE = 500l;
    private static final long DURATION_HIDE_START = 500l;
    private static final long DURATION_SHOW = 500l;

    public static void hideWithAnimation(View view) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setStartOffset(DURATION_CLICK);
        animation.setDuration(DURATION_HIDE);
        // Only the drawn alpha changes: the view keeps its visibility and its place in the layout.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public static void showWithAnimation(View view) {
        long animationOffset = DURATION_HIDE_START;
        long duration = DURATION_SHOW;
        if (view.getAnimation() != null) {
            // A view that is still mid-fade is shown at once, with offset and duration both set to
            // 0. An earlier animation is cancelled in either case before the new one starts.
            if (!view.getAnimation().hasEnded()) {
                animationOffset = 0l;
                duration = 0l;
            }
            view.getAnimation().cancel();
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(animationOffset);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(alphaAnimation);
    }
}
