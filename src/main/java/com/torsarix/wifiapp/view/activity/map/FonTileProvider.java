/*
 * Serves map tiles only for zoom levels within a configured range, building each one from the four
 * tiles one zoom level deeper that cover the same area. The four parts are downloaded at the same
 * time, each on its own thread through Picasso, then stitched into one 512x512 PNG. The URL
 * template is filled with zoom, x and y in that order. Out-of-range zooms and an interrupted wait
 * return null, while a tile whose four downloads all failed returns NO_TILE.
 */
package com.torsarix.wifiapp.view.activity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.torsarix.wifiapp.util.FonLogger;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Basic implementation of a {@link TileProvider} which will replace the GoogleMaps VectorTiles
 * with tiles from a third party provider
 */
public class FonTileProvider implements TileProvider {

    private static final String LOG_TAG = "MAP";

    private float minZoomTiles;
    private float maxZoomTiles;
    private String urlCartoDbTiles;
    private Context context;

    public FonTileProvider(Context context, String urlCartoDbTiles, float minZoomTiles,
            float maxZoomTiles) {
        this.context = context;
        this.urlCartoDbTiles = urlCartoDbTiles;
        this.minZoomTiles = minZoomTiles;
        this.maxZoomTiles = maxZoomTiles;
    }

    @Override public Tile getTile(int x, int y, int z) {
        // Both bounds are inclusive: a z equal to minZoomTiles or maxZoomTiles passes through and
        // is served.
        if (z < minZoomTiles) {
            return null;
        } else if (z > maxZoomTiles) {
            return null;
        }
        // The 512x512 size matches the bitmap that mergeBitmaps draws, which is two 256-pixel
        // parts across and two down.
        return getTileFromNextZoomLevel(urlCartoDbTiles, x, y, z, 512, 512);
    }

    /**
     * Builds the tile by merging the four tiles of the next zoom level that cover it.
     */
    public Tile getTileFromNextZoomLevel(String urlCartoDbTiles, final int x, final int y,
            final int z, int width, int height) {
        // Each tile at zoom z covers a 2x2 block at z+1. For example, z=3, x=5, y=2 fetches zoom 4
        // tiles at x 10–11 and y 4–5.
        final String topLeftTileUrl = String.format(urlCartoDbTiles, z + 1, x * 2, y * 2);
        final String topRightTileUrl = String.format(urlCartoDbTiles, z + 1, x * 2 + 1, y * 2);
        final String bottomLeftTileUrl = String.format(urlCartoDbTiles, z + 1, x * 2, y * 2 + 1);
        final String bottomRightTileUrl =
                String.format(urlCartoDbTiles, z + 1, x * 2 + 1, y * 2 + 1);

        FonLogger.i(LOG_TAG, "Get tile: z=" + z + ", x=" + x + ", y=" + y);
        FonLogger.i(LOG_TAG, "TopLeftTileUrl: " + topLeftTileUrl);
        FonLogger.i(LOG_TAG, "TopRightTileUrl: " + topRightTileUrl);
        FonLogger.i(LOG_TAG, "BottomLeftTileUrl: " + bottomLeftTileUrl);
        FonLogger.i(LOG_TAG, "BottomRightTileUrl: " + bottomRightTileUrl);

        // Slots 0 to 3 hold top-left, top-right, bottom-left and bottom-right in that order, and
        // mergeBitmaps relies on this order to place each part.
        final Bitmap[] tiles = new Bitmap[4];

        // Each download gets its own thread so the four requests overlap. The shared array is only
        // read after all four joins, which also makes the threads' writes visible here.
        final Thread t1 = new Thread() {
            public void run() {
                tiles[0] = getBitmapWithPicasso(topLeftTileUrl);
            }
        };
        t1.start();

        final Thread t2 = new Thread() {
            public void run() {
                tiles[1] = getBitmapWithPicasso(topRightTileUrl);
            }
        };
        t2.start();

        final Thread t3 = new Thread() {
            public void run() {
                tiles[2] = getBitmapWithPicasso(bottomLeftTileUrl);
            }
        };
        t3.start();

        final Thread t4 = new Thread() {
            public void run() {
                tiles[3] = getBitmapWithPicasso(bottomRightTileUrl);
            }
        };
        t4.start();

        // Wait for the jobs to be done
        try {
            t1.join();
            t2.join();
            t3.join();
            t4.join();
        } catch (InterruptedException e) {
            FonLogger.e(LOG_TAG, "Exception in joins", e);
            // Restores the interrupt flag so the caller can still see it, and skips building a
            // partial tile.
            Thread.currentThread().interrupt();
            return null;
        }

        FonLogger.i(LOG_TAG, "Start mergeBitmaps: z=" + z + ", x=" + x + ", y=" + y);
        final byte[] tile = mergeBitmaps(tiles, Bitmap.CompressFormat.PNG);
        FonLogger.i(LOG_TAG, "End mergeBitmaps: z=" + z + ", x=" + x + ", y=" + y);

        // mergeBitmaps returns null only when all four parts are missing.
        return tile == null ? NO_TILE : new Tile(width, height, tile);
    }

    /**
     * Merges four bitmaps into a single 2x2 bitmap; returns null if all parts are missing.
     */
    public static byte[] mergeBitmaps(final Bitmap[] parts, Bitmap.CompressFormat format) {
        boolean allNulls = true;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                allNulls = false;
                break;
            }
        }
        if (allNulls) {
            return null;
        }
        // Each part is placed according to its own size. With 256x256 parts, part i is drawn at
        // (256*(i%2), 256*(i/2)), so i=3 lands at (256,256).
        final Bitmap tileBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(tileBitmap);
        final Paint paint = new Paint();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] == null) {
                // A failed part becomes a blank, transparent 256x256 bitmap so the remaining
                // quadrants still render. The bitmap is written back into the caller's array.
                parts[i] = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            }
            canvas.drawBitmap(parts[i], parts[i].getWidth() * (i % 2), parts[i].getHeight() * (i / 2),
                    paint);
        }
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        tileBitmap.compress(format, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Use Picasso lib to retrieve download and decode the bitmap image.
     */
    public Bitmap getBitmapWithPicasso(String urlString) {
        Bitmap myBitmap;
        try {
            Picasso singlePicasso = Picasso.with(context);
            singlePicasso.setIndicatorsEnabled(FonLogger.isEnabled());
            // NO_STORE keeps the parts out of Picasso's memory cache. get() blocks until the
            // download finishes, which is why it runs on the worker threads.
            myBitmap = singlePicasso.load(urlString).memoryPolicy(MemoryPolicy.NO_STORE).get();
        } catch (IOException e) {
            FonLogger.e(LOG_TAG, "Exception in getBitmapWithPicasso", e);
            // A null result becomes a blank quadrant in mergeBitmaps and does not fail the whole
            // tile.
            myBitmap = null;
        }
        return myBitmap;
    }
}
