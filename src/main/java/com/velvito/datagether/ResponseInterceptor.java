/*
 * Inspects each API response before it moves on. It reads a copy of the body as UTF-8 and parses
 * it as a JSON envelope. When the envelope's "code" is not 1, it shows the server's message as a
 * toast on the main thread. A malformed body or one without "code" triggers a format-error notice,
 * and every path ends by handing the response to the base interceptor.
 */
package com.velvito.datagether;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.common.ToastRunnable;

final class ResponseInterceptor extends com.frodo.app.framework.net.ResponseInterceptor {

    final NetworkConfig network;

    ResponseInterceptor(final NetworkConfig network) {
        this.network = network;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Void intercept(final com.frodo.app.framework.net.Response response) {
        final String url = response.url;
        if (com.frodo.app.framework.util.StringUtils.isEmpty(url)) {
            return super.intercept(response);
        }

        // Responses from "/sns/" or "/download/" paths are not treated as JSON envelopes and skip
        // the check entirely.
        if (url.contains("/sns/") || url.contains("/download/")) {
            return super.intercept(response);
        }

        final ResponseBody body = (ResponseBody) response.body;

        try {
            final BufferedSource source = body.source();
            // Asking for Long.MAX_VALUE bytes buffers the whole body, and reading from a clone of
            // that buffer leaves the original bytes in place, so later readers such as
            // ServerConfigMapper can still call body.string().
            source.request(Long.MAX_VALUE);
            final String content = source.buffer().clone().readString(Charset.forName("UTF-8"));

            final com.frodo.app.framework.controller.MainController controller = network.controller;
            final Context context = controller.environment.getContext();

            try {
                final JSONObject json = new JSONObject(content);
                if (json.has("code")) {
                    final int code = json.getInt("code");
                    // Only code 1 counts as success; code 0 with message "x" toasts "x", and with
                    // no "message" field the built-in default text is shown.
                    if (code != 1) {
                        String errorMessage = "数据请求内部有错误";
                        if (json.has("message")) {
                            errorMessage = json.getString("message");
                        }

                        // Posting through a Handler on the main looper puts the toast on the UI
                        // thread, whatever thread runs this interceptor.
                        new Handler(Looper.getMainLooper())
                                .post(
                                        new ToastRunnable(
                                                context,
                                                errorMessage,
                                                code,
                                                controller
                                        )
                                );
                    }
                } else {
                    // A valid JSON object without a "code" field is reported the same way as
                    // unparsable text.
                    AppUtils.showFormatError(context);
                }
            } catch (JSONException e) {
                AppUtils.showFormatError(context);
                com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
                logger.tag = "Response";
                logger.error("Handle Json Formatter", e);
            }
        } catch (IOException e) {
            com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
            logger.tag = "Response";
            logger.error("Handle Body", e);
        }

        return super.intercept(response);
    }
}
