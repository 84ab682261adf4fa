/*
 * Bridges an image source's outcome to its TileDrawable. On success it runs initTiles on the
 * calling thread unless the drawable is already cancelled. On failure it only logs, so tiles stay
 * null and readyCallback is never called.
 */
package com.velvito.datagether.core.thirdsdk.picture;

import com.frodo.app.framework.log.Logger;

/**
 * Starts tiling once the source knows its size, unless the drawable was cancelled meanwhile.
 */
final class TileSourceListener implements SourceListener {
    final TileDrawable drawable;

    TileSourceListener(TileDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onLoaded() {
        if (!drawable.cancelled) {
            drawable.initTiles();
        }
    }

    @Override
    public final void onError(Exception e) {
        Logger logger = Logger.getInstance();
        logger.tag = "TileDrawable";
        logger.error("load", e);
    }
}
