/*
 * Wraps a decoded Bitmap together with the format AndroidGraphics read back from it; width and
 * height come straight from the bitmap, and getBitmap returns the bitmap itself. dispose recycles
 * the bitmap, after which it must not be drawn.
 */
package com.lorsano.framework.implementation;

import android.graphics.Bitmap;

import com.lorsano.framework.Graphics.ImageFormat;
import com.lorsano.framework.Image;

/**
 * A decoded asset bitmap.
 */
public class AndroidImage implements Image {
    Bitmap bitmap;
    ImageFormat format;

    public AndroidImage(Bitmap bitmap, ImageFormat format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public ImageFormat getFormat() {
        return format;
    }

    @Override
    public void dispose() {
        bitmap.recycle();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
