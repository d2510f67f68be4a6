/*
 * Loaded image that exposes its size, pixel format and Android Bitmap, and is released through
 * dispose.
 */
package com.lorsano.framework;

import android.graphics.Bitmap;

public interface Image {
    public int getWidth();
    public int getHeight();
    public Graphics.ImageFormat getFormat();
    public void dispose();

    Bitmap getBitmap();
}
