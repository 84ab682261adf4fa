/*
 * Compresses a bitmap to JPEG at quality 85 into memory and returns the bytes, without recycling
 * or changing the bitmap.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Encodes a share thumbnail as the bytes WeChat expects in WXMediaMessage.thumbData.
 */
public final class ThumbUtil {
    public static byte[] toThumbData(Bitmap bitmap) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG keeps a 200 px wide thumbnail well under WeChat's 32 KB limit; the caller recycles
        // the bitmap afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        // The stream holds only memory, so it needs no closing; the returned array is a copy of
        // its buffer.
        return baos.toByteArray();
    }
}
