/*
 * Failure handler for the unread-message check. It logs the throwable under the method name
 * "getNoticeWithReactor" and changes nothing on screen.
 */
package com.velvito.datagether.business.optional;

/**
 * Error handler for the unread-message check. It only logs under the "OptionalFragment" tag; the
 * unread mark keeps its last state.
 */
final class UnreadMessageErrorCallback implements rx.functions.Action1 {
    final OptionalFragment fragment;

    UnreadMessageErrorCallback(final OptionalFragment optionalFragment) {
        fragment = optionalFragment;
    }

    @Override public final void call(final Object o) {
        // Rx error callbacks receive a Throwable, so the cast holds.
        final Throwable throwable = (Throwable) o;
        final com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        // The tag is set on the shared logger just before logging, since other callers set it too.
        logger.tag = "OptionalFragment";
        logger.error("getNoticeWithReactor", throwable);
    }
}
