/*
 * Shows full-width header rows above a grid's cells by wrapping the caller's adapter. Each header
 * is put in a FullWidthLayout and kept in headerViews. setAdapter then gives the grid a
 * HeaderAdapter that reserves headers × columns leading positions and shifts every other position
 * onto the caller's adapter. The wrapper passes on the caller's change notices, and setAdapter
 * detaches the previous wrapper before installing a new one.
 */
package com.torsarix.wifiapp.util.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that can scroll header views above its cells, each header as wide as the grid.
 * A header takes a whole row: its first cell holds the header, the others hold empty views of the
 * same height. getAdapter() returns the wrapping adapter, whose items in header rows are null.
 */
public class HeaderGridView extends GridView {

    private final List<View> headerViews = new ArrayList<>();
    private ListAdapter originalAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Headers added after setAdapter() show once the adapter is set again.
     */
    public void addHeaderView(View view) {
        FullWidthLayout container = new FullWidthLayout(getContext());
        container.addView(view);
        headerViews.add(container);
        // Rebuilding the wrapper makes a header added after an adapter take effect at once. With
        // no adapter yet, the header waits for setAdapter.
        if (originalAdapter != null) {
            setAdapter(originalAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Read before the adapter is replaced, so the old wrapper can unregister and stop passing
        // on the caller's adapter's changes.
        ListAdapter current = getAdapter();
        if (current instanceof HeaderAdapter) {
            ((HeaderAdapter) current).release();
        }
        originalAdapter = adapter;
        // With no headers the caller's adapter goes in unwrapped, and getAdapter() returns it
        // directly. A null adapter clears the grid.
        if (adapter != null && !headerViews.isEmpty()) {
            super.setAdapter(new HeaderAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    /**
     * getNumColumns() may be zero or negative. Falling back to 1 keeps the division and modulo in
     * getView and headerCells valid.
     */
    private int columns() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    /**
     * Measures its child as wide as the whole grid, although the grid gives it one cell.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the grid's last measured width inside its padding. Before the grid has a
            // measured width this is zero or less, and the cell's own spec is kept.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends BaseAdapter {

        private final ListAdapter adapter;
        private final DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the caller's adapter's change and invalidation notices to the grid, which
            // observes this wrapper rather than the caller's adapter.
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        private void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            // Each header fills a whole row, so it reserves one position per column: 2 headers in
            // a 3-column grid take positions 0 to 5.
            return headerViews.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int headerCells = headerCells();
            // Positions past the header cells are shifted back: in that 2-header, 3-column grid,
            // position 7 is the caller's item 1.
            return position < headerCells ? null : adapter.getItem(position - headerCells);
        }

        @Override
        public long getItemId(int position) {
            int headerCells = headerCells();
            return position < headerCells ? -1 : adapter.getItemId(position - headerCells);
        }

        @Override
        public boolean isEnabled(int position) {
            int headerCells = headerCells();
            return position >= headerCells && adapter.isEnabled(position - headerCells);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int headerCells = headerCells();
            if (position < headerCells) {
                return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return adapter.getItemViewType(position - headerCells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = headerCells();
            if (position >= headerCells) {
                return adapter.getView(position - headerCells, convertView, parent);
            }
            // Integer division picks the header row: with 3 columns, positions 3, 4 and 5 all
            // belong to header 1. Only position 3 (remainder 0) returns the header itself.
            View header = headerViews.get(position / columns());
            if (position % columns() == 0) {
                return header;
            }
            // the other cells of a header row: empty, as tall as the header
            View filler = new View(parent.getContext());
            filler.setVisibility(View.INVISIBLE);
            // The filler is invisible but takes the header's current height, so the row is as tall
            // as the header while the wide header spans the empty cells.
            filler.setMinimumHeight(header.getHeight());
            return filler;
        }
    }
}
