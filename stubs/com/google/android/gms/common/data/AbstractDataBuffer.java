// Stand-in for Google Play services (not usable under Robolectric): a list of results that is emptied by release().
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDataBuffer<T> implements Iterable<T> {

    private List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }

    /**
     * Entries must be frozen before this; the buffer holds nothing afterwards.
     */
    public void release() {
        items = new ArrayList<>();
    }
}
