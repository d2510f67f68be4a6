/*
 * Spacing is added around each list item. The offset is either all four sides or only left and
 * right, chosen once at construction and applied to every item.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int itemOffset;
    private boolean withItemSpacing;

    public ItemOffsetDecoration(int itemOffset, boolean withItemSpacing) {
        this.itemOffset = itemOffset;
        this.withItemSpacing = withItemSpacing;
    }

    /**
     * The dimension resource is converted to whole pixels with getDimensionPixelSize, then passed
     * to the pixel constructor.
     */
    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId, boolean withItemSpacing) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId), withItemSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // The superclass call clears outRect. Both branches below then overwrite it entirely.
        super.getItemOffsets(outRect, view, parent, state);
        if (withItemSpacing) {
            // Every side gets the offset, so two stacked items are separated by twice the offset.
            // For example, an offset of 8 gives a 16 pixel gap.
            outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
        } else {
            // Only horizontal insets are applied, so vertically adjacent items touch.
            outRect.set(itemOffset, 0, itemOffset, 0);
        }

    }
}
