/*
 * Lets TileDrawable signal readiness once its tiles are stored and invalidated.
 */
package com.velvito.datagether.core.thirdsdk.picture;

/**
 * Told once a TileDrawable has decoded its tiles and can be shown.
 */
public interface ReadyCallback {
    void onReady();
}
