/*
 * Rasterises a drawable resource at a size given in dp, and loads remote images into views through
 * Picasso.
 */
package com.torsarix.wifiapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.torsarix.wifiapp.R;
import com.squareup.picasso.Picasso;

public class DrawableUtils {

    public static Bitmap getBitmapFromDrawable(Context context, @DrawableRes int drawableId, float widthDp, float heightDp){

        Drawable vectorDrawable = ContextCompat.getDrawable(context, drawableId);

        // The cast truncates: 24 dp at a 1.5 factor is exactly 36 px, while 10.5 px would become
        // 10. A size below 1 px makes createBitmap throw.
        int widthPx = (int) DimenUtils.convertDpToPixel(context, widthDp);
        int heightPx = (int) DimenUtils.convertDpToPixel(context, heightDp);

        // The bounds must match the bitmap so that draw() fills the whole canvas.
        vectorDrawable.setBounds(0, 0, widthPx, heightPx);
        Bitmap bm = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);

        return bm;
    }

    public static void showBitmapWithPicasso(String urlString, ImageView component, Context context) {
        Picasso picasso = Picasso.with(context);
        // Picasso's source indicators appear only while FonLogger is enabled; the placeholder
        // shows until the image loads.
        picasso.setIndicatorsEnabled(FonLogger.isEnabled());
        picasso.load(urlString)
                .placeholder(R.drawable.img_default_coverage)
                .into(component);
    }

}
