/*
 * Maps a list of messages to a Boolean that says whether any of them is unread, for use as an Rx
 * function.
 */
package com.velvito.datagether.business.message;

import com.velvito.datagether.core.bean.MessageBean;

import java.util.Iterator;
import java.util.List;

public final class HasUnreadFunc implements rx.functions.Func1 {

    final MessageModel model;

    public HasUnreadFunc(MessageModel messageModel) {
        this.model = messageModel;
    }

    // true if any message is still unread (status 0)
    @Override
    public final Object call(Object messages) {
        boolean result;
        Iterator iterator = ((List) messages).iterator();

        // Scans in order and returns true at the first status-0 message. An empty list, or one
        // with no status 0, leaves the loop with false. For statuses [1, 0, 1] it stops at the
        // second item.
        do {
            if (!iterator.hasNext()) {
                result = false;
                return result;
            }
            result = ((MessageBean) iterator.next()).getStatus() == 0;
        } while (!result);
        result = true;
        return result;
    }
}
