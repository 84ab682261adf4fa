/*
 * Region decoder for large images. load() opens the image through the ContentResolver, records its
 * size and notifies the listener. decodeRegion then decodes parts of it at a chosen sample size
 * until release() recycles the decoder. load() must run before decodeRegion, because until it
 * succeeds there is no decoder and the size reads as 0.
 */
package com.velvito.datagether.core.thirdsdk.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image read region by region. Its size is 0 until load() has opened the decoder; release()
 * closes it again.
 */
public final class ImageSource {
    final Context context;
    final Uri uri;
    /**
     * Null before load() succeeds and again after release(); decodeRegion checks for both.
     */
    private BitmapRegionDecoder decoder;
    private int width;
    private int height;

    /**
     * Told when load() has finished or failed.
     */
    public SourceListener listener;

    public ImageSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Opens the decoder for the uri (file:// or content://) and reads the image size.
     */
    public void load() {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                // A null stream is turned into an IOException, so it takes the same onError path
                // as a real read failure.
                throw new IOException("Cannot open " + uri);
            }
            // With isShareable false the decoder keeps its own copy of the data, which is why
            // closing the stream in finally is fine.
            decoder = BitmapRegionDecoder.newInstance(in, false);
            width = decoder.getWidth();
            height = decoder.getHeight();
        } catch (IOException e) {
            // Only IOException reaches the listener; on failure onLoaded is skipped and the size
            // keeps its old value.
            if (listener != null) {
                listener.onError(e);
            }
            return;
        } finally {
            // The stream is closed on success and on failure alike, and errors while closing are
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only when decoding succeeded, so a listener gets exactly one of onLoaded or
        // onError for each load.
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * Decodes one region of the image, shrunk by sampleSize (1, 2, 4...). Null once released.
     */
    Bitmap decodeRegion(Rect region, int sampleSize) {
        if (decoder == null || decoder.isRecycled()) {
            return null;
        }
        // A sampleSize of 2 decodes a 1000×800 region into a 500×400 bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return decoder.decodeRegion(region, options);
    }

    /**
     * Afterwards decodeRegion returns null until load() is called again; getWidth and getHeight
     * keep their last values.
     */
    public void release() {
        if (decoder != null) {
            decoder.recycle();
            decoder = null;
        }
    }
}
