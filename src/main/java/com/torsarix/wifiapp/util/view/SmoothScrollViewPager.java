/*
 * Makes every scroll the pager starts last a set time. It does this by putting a
 * FixedDurationScroller, which ignores the duration it is asked for, into the pager's private
 * scroller field through reflection.
 */
package com.torsarix.wifiapp.util.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.torsarix.wifiapp.util.FonLogger;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page changes scroll for a fixed time. ViewPager keeps its Scroller private, so
 * a Scroller with that duration is put in its place.
 */
public class SmoothScrollViewPager extends ViewPager {

    private static final String TAG = SmoothScrollViewPager.class.getSimpleName();

    public SmoothScrollViewPager(Context context) {
        super(context);
    }

    public SmoothScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param duration milliseconds every page change takes
     */
    public void setDurationSmoothScroll(int duration) {
        try {
            // Looked up on ViewPager itself, because getDeclaredField does not search
            // superclasses.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new FixedDurationScroller(getContext(), new DecelerateInterpolator(), duration));
        } catch (Exception e) {
            FonLogger.e(TAG, "setDurationSmoothScroll", e);
        }
    }

    private static class FixedDurationScroller extends Scroller {

        private final int duration;

        FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both overloads use the stored duration, discarding whatever duration the caller
            // passes.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
