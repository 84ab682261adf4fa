/*
 * Decodes a large image into a grid of sampled tiles and paints them scaled into the drawable's
 * bounds. Tiling starts when the source reports a successful load: sourceListener calls initTiles,
 * which reads the image size and picks a sample size. It then decodes every region, publishes the
 * tile list, invalidates and calls readyCallback. Until then draw paints nothing, and cancelled
 * can stop both the start and the publish.
 */
package com.velvito.datagether.core.thirdsdk.picture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A large picture drawn from tiles of at most TILE_SIZE pixels, decoded from an ImageSource at
 * the smallest sample size that still covers the view. Its intrinsic size is the full image size,
 * so each tile is drawn over the image region it came from.
 */
public final class TileDrawable extends Drawable {
    /**
     * Largest edge of a decoded bitmap; each region covers TILE_SIZE times the sample size in
     * image pixels.
     */
    private static final int TILE_SIZE = 512;

    public ReadyCallback readyCallback;
    public ImageSource imageSource;
    /**
     * Give this to the image source so that a successful load runs initTiles on the thread that
     * reports it.
     */
    public final SourceListener sourceListener = new TileSourceListener(this);
    /**
     * Size of the view that shows the picture; 0 × 0 decodes at full size.
     */
    public Point viewSize;
    /**
     * Null until the first tiling finishes; always replaced as a whole list, so draw never sees a
     * half-built one.
     */
    public List<Tile> tiles;
    public boolean started;
    /**
     * Checked before tiling starts and again after decoding; once true, decoded tiles are dropped
     * and readyCallback is not called.
     */
    public boolean cancelled;

    /**
     * Zero until initTiles runs, which keeps draw idle and the intrinsic size at zero.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Bitmap filtering smooths the upscaling of sampled tiles over their larger regions.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Decodes every tile, then tells readyCallback. The sample size doubles while the image, shrunk
     * by it, still covers the view: a 4000 × 3000 picture in a 1000 × 700 view decodes at 4.
     */
    public void initTiles() {
        imageWidth = imageSource.getWidth();
        imageHeight = imageSource.getHeight();
        int sampleSize = 1;
        if (viewSize != null && viewSize.x > 0 && viewSize.y > 0) {
            // Both edges must still cover the view at the doubled size; if either would fall
            // short, the loop stops, so the picture is never shown below view resolution.
            while (imageWidth / (sampleSize * 2) >= viewSize.x && imageHeight / (sampleSize * 2) >= viewSize.y) {
                sampleSize *= 2;
            }
        }
        // Image pixels per tile edge, so each region decodes to at most TILE_SIZE pixels: at
        // sample size 4 the step is 2048.
        int step = TILE_SIZE * sampleSize;
        List<Tile> decoded = new ArrayList<>();
        for (int top = 0; top < imageHeight; top += step) {
            for (int left = 0; left < imageWidth; left += step) {
                // The last row and column are clamped to the image edge: with a 4000-pixel width
                // and a 2048 step, the second column spans 2048 to 4000.
                Rect region = new Rect(left, top, Math.min(left + step, imageWidth), Math.min(top + step, imageHeight));
                Bitmap bitmap = imageSource.decodeRegion(region, sampleSize);
                // A region that fails to decode is left out, leaving a gap in the picture rather
                // than aborting the whole grid.
                if (bitmap != null) {
                    decoded.add(new Tile(region, bitmap));
                }
            }
        }
        // Checked only after all regions are decoded, so a cancel during decoding still costs the
        // full decode but leaves tiles and the callback untouched.
        if (cancelled) {
            return;
        }
        // Tiles are stored and invalidated before the callback, so a listener that draws at once
        // finds them in place.
        tiles = decoded;
        invalidateSelf();
        if (readyCallback != null) {
            readyCallback.onReady();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return imageWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return imageHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        // A local copy keeps the loop on one list even if initTiles replaces tiles while drawing.
        List<Tile> current = tiles;
        if (current == null || imageWidth == 0 || imageHeight == 0) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Maps image pixels onto the bounds: a 4000 × 3000 image in 1000 × 750 bounds scales by
        // 0.25 on both axes.
        canvas.scale(bounds.width() / (float) imageWidth, bounds.height() / (float) imageHeight);
        for (Tile tile : current) {
            // A null source rectangle stretches the whole sampled bitmap over its full-resolution
            // region.
            canvas.drawBitmap(tile.bitmap, null, tile.region, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
