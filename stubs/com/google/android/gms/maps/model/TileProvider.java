// Stand-in for Google Play services (not usable under Robolectric): gives the tile image for x, y and zoom (null: none yet, NO_TILE: none there).
package com.google.android.gms.maps.model;

public interface TileProvider {

    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
