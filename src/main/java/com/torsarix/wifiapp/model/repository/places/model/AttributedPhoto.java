package com.torsarix.wifiapp.model.repository.places.model;

import android.graphics.Bitmap;

/**
 * A photo of a place with the attribution that must be shown with it.
 */
public class AttributedPhoto {

    private final CharSequence attribution;
    private final Bitmap bitmap;
    private final int index;

    public AttributedPhoto(CharSequence attribution, Bitmap bitmap, int index) {
        this.attribution = attribution;
        this.bitmap = bitmap;
        this.index = index;
    }

    public CharSequence getAttribution() {
        return attribution;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }
}
