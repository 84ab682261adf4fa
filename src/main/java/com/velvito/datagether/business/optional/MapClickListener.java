/*
 * Touch listener that turns a short tap on a chart into navigation to the full-screen "/map"
 * route. It compares the down and up positions against a pixel threshold, and it passes the map
 * address and the figure type's display name in the bundle.
 */
package com.velvito.datagether.business.optional;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.frodo.app.android.ui.Navigator;
import com.velvito.datagether.core.bean.ZhuanTiFigureTypeBean;

/**
 * Opens a map chart full screen when it is tapped. A touch that moves threshold pixels or more is
 * a scroll and opens nothing. The touch is never consumed, so the chart still sees it.
 */
final class MapClickListener implements View.OnTouchListener {
    final OptionalPageHolder holder;
    final int threshold;
    final ZhuanTiFigureTypeBean figureType;
    final String mapUrl;
    /**
     * Position of the last ACTION_DOWN, kept so the matching ACTION_UP can measure how far the
     * finger moved.
     */
    float downX;
    float downY;

    MapClickListener(OptionalPageHolder pageHolder, int threshold, ZhuanTiFigureTypeBean typeRef, String url) {
        holder = pageHolder;
        this.threshold = threshold;
        figureType = typeRef;
        mapUrl = url;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < threshold && Math.abs(event.getY() - downY) < threshold) {
            Bundle bundle = new Bundle();
            bundle.putString("mapUrl", mapUrl);
            bundle.putString("title", figureType.displayName);
            // The "mapUrl" and "title" keys are what the map screen receives.
            Navigator.open(holder.controller.getAndroidContext(), Navigator.BASE_URI + "/map", bundle);
        }
        // Returning false lets the chart's own touch handling run as well.
        return false;
    }
}
