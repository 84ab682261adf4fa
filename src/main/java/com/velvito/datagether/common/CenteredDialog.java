/*
 * Loading dialog whose isBottomAligned always returns false, so it is laid out as a centred
 * dialog.
 */
package com.velvito.datagether.common;

import android.content.Context;

import com.velvito.datagether.view.BaseDialog;

/**
 * Loading dialog that never reports bottom alignment, whatever BaseDialog defaults to.
 */
final class CenteredDialog extends BaseDialog {
    CenteredDialog(Context context) {
        super(context);
    }

    @Override
    public final boolean isBottomAligned() {
        // Fixed at false regardless of context or content.
        return false;
    }
}
