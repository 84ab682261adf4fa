/*
 * Handles "CustomEvent" messages: an Integer payload flags the fragment for a reload and stores
 * the index that loadData next passes to loadPages.
 */
package com.velvito.datagether.business.optional;

import com.frodo.app.framework.message.MessageCallback;

final class CustomEventHandler implements MessageCallback {
    final OptionalFragment fragment;

    CustomEventHandler(OptionalFragment optionalFragment) {
        super();
        fragment = optionalFragment;
    }

    @Override
    public final Object onMessage(Object arg) {
        boolean flag;
        if (arg instanceof Integer) {
            fragment.needsReload = true;
            fragment.currentIndex = ((Integer) arg).intValue();
            flag = true;
        } else {
            flag = false;
        }
        // Returns true only when the payload was an Integer.
        return Boolean.valueOf(flag);
    }
}
