/*
 * Drawing contract for the game. It loads images in a chosen pixel format, clears the surface, and
 * draws lines, rectangles, text and images. Images can be drawn whole, cut from a source
 * rectangle, or placed through a matrix with a scale, an optional rotation angle and optional
 * centering. It also reports the surface width and height.
 */
package com.lorsano.framework;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

public interface Graphics {
    public static enum ImageFormat {
        ARGB8888, ARGB4444, RGB565
    }
    public Image newImage(String filename, ImageFormat format);
    public void clearScreen(int color);
    public void drawLine(int x, int y, int x1, int y2, int color);
    public void drawRect(int x, int y, int width, int height, int color);
    public void drawImage(Image Image, float x, float y);
    public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);
    public void drawImage(Image image, android.graphics.Matrix matrix, double x, double y, double angle, double res, boolean center);
    public void drawImage(Image image, android.graphics.Matrix matrix, double x, double y, double res, boolean center);
    public void drawARGB(int a, int r, int g, int b);
    public void drawString(String text, double x, double y, Paint paint);
    public void drawImage(Bitmap image, android.graphics.Matrix matrix);
    public int getWidth();
    public int getHeight();
}
