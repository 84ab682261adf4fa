/*
 * Pairs a decoded bitmap with the image-pixel region it is drawn over; when sampled, the bitmap is
 * smaller than that region.
 */
package com.velvito.datagether.core.thirdsdk.picture;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One decoded piece of the image and the place it covers, in image pixels.
 */
public final class Tile {
    final Rect region;
    final Bitmap bitmap;

    Tile(Rect region, Bitmap bitmap) {
        this.region = region;
        this.bitmap = bitmap;
    }
}
