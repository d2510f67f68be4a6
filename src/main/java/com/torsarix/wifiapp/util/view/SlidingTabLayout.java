/*
 * Builds one tab per page of a ViewPager inside a horizontally scrolling strip and keeps tabs and
 * pager in step. A page selection flows from the pager through InternalViewPagerListener to
 * TabStrip, which marks and underlines the tab. The view then scrolls to the tab, and finally the
 * caller's listener is told. Tab taps go the other way and set the pager's current item. Custom
 * tab layout and even distribution are read only while tabs are built, so set them before
 * setViewPager.
 */
package com.torsarix.wifiapp.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager, one per page, titled with the pages' titles. The tab of the page
 * shown is underlined in the colour the TabColorizer gives; tapping a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the underline colour of the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private static final int INDICATOR_HEIGHT_DIPS = 3;
    private static final int TAB_PADDING_DIPS = 16;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    /**
     * One instance for the layout's whole life, so the very same listener object can be removed
     * from a previous pager.
     */
    private final InternalViewPagerListener internalPageChangeListener = new InternalViewPagerListener();
    private TabColorizer tabColorizer;
    private boolean distributeEvenly;
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least this view's width, so evenly weighted tabs
        // share the full width when they fit.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Each tab is inflated from layoutResId and titled in its TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        this.tabViewLayoutId = layoutResId;
        this.tabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Told of the pager's page changes after the tabs have followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.viewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Each call rebuilds the whole row of tabs, and a null pager leaves the row empty.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(internalPageChangeListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must already have its adapter. Count and titles are read only here, so pages
        // added later get no tab until setViewPager runs again.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitleView;
            // The layout is inflated unattached because the strip adds it below. If textViewId is
            // not found, tabTitleView is null and no title is set.
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            } else {
                tabTitleView = new TextView(getContext());
                tabTitleView.setGravity(Gravity.CENTER);
                int padding = dips(TAB_PADDING_DIPS);
                tabTitleView.setPadding(padding, padding, padding, padding);
                tabView = tabTitleView;
            }
            // Zero width with weight 1 gives every tab an equal share of the strip's width.
            if (distributeEvenly) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                tabView.setLayoutParams(layoutParams);
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
        // Marks the pager's current page at once, since the listener only reports later changes.
        tabStrip.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Converts dp to pixels, truncating: 3 dp at density 1.5 is 4.5 px and becomes 4.
     */
    private int dips(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Scroll offsets are only passed on; the underline moves on selection, not while
            // dragging.
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The strip is updated and scrolled to before the caller is told, so its listener sees
            // the new tab already marked.
            tabStrip.onPageSelected(position);
            View selectedTab = tabStrip.getChildAt(position);
            if (selectedTab != null) {
                // Scrolls so the tab's left edge sits at the left of the view; the scroll view
                // clamps this at the end of the row.
                smoothScrollTo(selectedTab.getLeft(), 0);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * The tabs side by side, drawing the underline below the selected one.
     */
    private class TabStrip extends LinearLayout {

        private final Paint indicatorPaint = new Paint();
        private int selectedPosition;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw unless this is cleared, and the underline is drawn
            // there.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        void onPageSelected(int position) {
            selectedPosition = position;
            // Only the tab at position ends up selected; a position past the last tab selects
            // none.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selectedTab = getChildAt(selectedPosition);
            // No child at selectedPosition, as when there are no tabs, means no underline.
            if (selectedTab == null) {
                return;
            }
            indicatorPaint.setColor(tabColorizer != null ? tabColorizer.getIndicatorColor(selectedPosition) : Color.DKGRAY);
            // The underline spans the selected tab's width along the bottom 3 dp of the strip, in
            // dark grey when no colorizer is set.
            canvas.drawRect(selectedTab.getLeft(), getHeight() - dips(INDICATOR_HEIGHT_DIPS),
                    selectedTab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
