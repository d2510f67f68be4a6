// Stand-in for Google Play services (not usable under Robolectric): a tile overlay kept by the in-memory map (tiles are not drawn; getTileProvider() gives their source).
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {

    private final TileProvider tileProvider;
    private final List<TileOverlay> map;
    private boolean visible = true;

    /**
     * Made by GoogleMap.addTileOverlay; the list is the map's, which remove() takes it out of.
     */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> map) {
        this.tileProvider = options.getTileProvider();
        this.map = map;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.remove(this);
    }
}
