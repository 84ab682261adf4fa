/*
 * A load result with two outcomes: TileSourceListener tiles on success and only logs on failure.
 */
package com.velvito.datagether.core.thirdsdk.picture;

/**
 * Hears the outcome of ImageSource.load().
 */
public interface SourceListener {
    /**
     * The decoder is open and the image size is known.
     */
    void onLoaded();

    void onError(Exception e);
}
