/*
 * Draws every primitive onto one Canvas wrapped around the frame buffer, so all drawing lands in
 * the bitmap that the render view later scales to the display. newImage decodes an asset into an
 * AndroidImage. The draw methods share one Paint and two reused rectangles, so the colour and
 * style set by one call stay on the Paint for later calls. getWidth and getHeight report the frame
 * buffer's size, which screens use as their coordinate space.
 */
package com.lorsano.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.lorsano.framework.Graphics;
import com.lorsano.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer; images are decoded from the assets in the format asked for.
 */
public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    Paint paint;
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        this.paint = new Paint();
    }

    @Override
    public Image newImage(String fileName, ImageFormat format) {
        Config config;
        // Any format other than RGB565 and ARGB4444, null included, asks for ARGB_8888.
        if (format == ImageFormat.RGB565) {
            config = Config.RGB_565;
        } else if (format == ImageFormat.ARGB4444) {
            config = Config.ARGB_4444;
        } else {
            config = Config.ARGB_8888;
        }

        Options options = new Options();
        // inPreferredConfig is only a preference; the decoder may return another config, which is
        // why the format is read back from the bitmap below.
        options.inPreferredConfig = config;

        InputStream in = null;
        Bitmap bitmap;
        try {
            in = assets.open(fileName);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null rather than throwing when the data can't be decoded, so
            // that case is raised here with the same message as an I/O failure.
            if (bitmap == null) {
                throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
        } finally {
            // The stream is closed on every path, including both failures.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }

        // The reported format comes from the decoded bitmap, not from the request, and any config
        // besides RGB_565 and ARGB_4444 is reported as ARGB8888.
        if (bitmap.getConfig() == Config.RGB_565) {
            format = ImageFormat.RGB565;
        } else if (bitmap.getConfig() == Config.ARGB_4444) {
            format = ImageFormat.ARGB4444;
        } else {
            format = ImageFormat.ARGB8888;
        }

        return new AndroidImage(bitmap, format);
    }

    @Override
    public void clearScreen(int color) {
        // Picks the red, green and blue bytes out of a 0xRRGGBB value and drops alpha; 0x336699
        // gives 51, 102 and 153.
        canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color) {
        paint.setColor(color);
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Style.FILL);
        // The right and bottom edges are one less than position plus size, so drawRect(10, 20,
        // 100, 50, c) fills from (10, 20) to (109, 69).
        canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        paint.setStyle(Style.FILL);
        // Paints the whole canvas blended over what is already there; GameScreen passes alpha 120
        // to dim the paused frame.
        canvas.drawARGB(a, r, g, b);
    }

    @Override
    public void drawString(String text, double x, double y, Paint paint) {
        canvas.drawText(text, (float) x, (float) y, paint);
    }

    @Override
    public void drawImage(Image image, float x, float y) {
        canvas.drawBitmap(image.getBitmap(), x, y, null);
    }

    @Override
    public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        // The destination rectangle has the source's size, so the cut-out is drawn unscaled with
        // its top-left corner at x, y.
        dstRect.set(x, y, x + srcWidth, y + srcHeight);
        canvas.drawBitmap(image.getBitmap(), srcRect, dstRect, null);
    }

    /**
     * Scales the image by res, turns it by angle degrees around its centre and places its top-left
     * corner (or its centre, with center) at x, y.
     */
    @Override
    public void drawImage(Image image, Matrix matrix, double x, double y, double angle, double res, boolean center) {
        float width = (float) (image.getWidth() * res);
        float height = (float) (image.getHeight() * res);
        // The caller's matrix is reset, so whatever it held is discarded and one matrix can serve
        // every draw.
        matrix.reset();
        matrix.postScale((float) res, (float) res);
        // Rotation follows scaling and pivots on the scaled image's centre, so the image turns in
        // place before it is moved. For a 100x50 image at res 1.5 the pivot is (75, 37.5), and
        // with center at (400, 300) the translation is (325, 262.5).
        matrix.postRotate((float) angle, width / 2, height / 2);
        if (center) {
            matrix.postTranslate((float) x - width / 2, (float) y - height / 2);
        } else {
            matrix.postTranslate((float) x, (float) y);
        }
        canvas.drawBitmap(image.getBitmap(), matrix, paint);
    }

    @Override
    public void drawImage(Image image, Matrix matrix, double x, double y, double res, boolean center) {
        drawImage(image, matrix, x, y, 0, res, center);
    }

    @Override
    public void drawImage(Bitmap image, Matrix matrix) {
        // The caller's matrix is used as it stands, unlike the Image overloads, which rebuild it.
        canvas.drawBitmap(image, matrix, paint);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }
}
