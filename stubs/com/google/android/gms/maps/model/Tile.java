// Stand-in for Google Play services (not usable under Robolectric): one map tile image (encoded bytes) of the given size in pixels.
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
