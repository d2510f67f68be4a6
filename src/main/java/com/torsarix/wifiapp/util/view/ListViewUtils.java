package com.torsarix.wifiapp.util.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Helpers for list rows.
 */
public class ListViewUtils {

    /**
     * Keeps the child views a recycled row has looked up in the row's tag, so each is found once.
     */
    public static class ViewHolder {

        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View convertView, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
                convertView.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = convertView.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }
}
