/*
 * Wraps the WeChat SDK for sharing web pages to a chat or to Moments and for routing WeChat
 * callbacks. Each share installs a new WxShareResponseHandler in eventHandler. Later, handleIntent
 * forwards every callback through WxEventForwarder to both the caller's handler and that share
 * handler. The app is registered with WeChat only if WeChat is installed at construction.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.frodo.app.framework.plugin.Plugin;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatShareController extends Plugin {
    public WechatShareController(com.frodo.app.framework.controller.MainController controller) {
        super(controller);

        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(controller.environment.getContext(), "YOUR_WECHAT_APP_ID", true);
        if (isWxInstalled()) {
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    public IWXAPIEventHandler eventHandler;

    public IWXAPI api;

    // Set by WechatPayAction before each pay request; the pay result from WeChat belongs to it.
    public IWXAPIEventHandler payHandler;

    public final void shareWebpage(Context context, int type, String title,
        String description, Bitmap bitmap, String url) {
        if (isWxInstalled()) {
            // Replaced on every share, so a callback is judged against the URL of the most recent
            // share.
            eventHandler = new WxShareResponseHandler(this, context, url);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // Pictures wider than 200 pixels are scaled to width 200, keeping the aspect ratio:
            // 800 by 600 becomes 200 by 150.
            if (bitmap != null && bitmap.getWidth() > 200) {
                final int THUMB_SIZE = 200;
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                    THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth(), true);
                // The caller's bitmap is recycled in both branches, so it must not be used after
                // this call.
                bitmap.recycle();
                msg.thumbData = ThumbUtil.toThumbData(thumbBitmap);
                thumbBitmap.recycle();
            } else if (bitmap != null) {
                msg.thumbData = ThumbUtil.toThumbData(bitmap);
                bitmap.recycle();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A time-based transaction string tags each request.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            // Type 1 posts to Moments; any other value sends to a chat.
            req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
        	Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareWebpageFromPath(Context context, int type, String title,
        String description, String imagePath, String url) {
        // decodeFile returns null for a missing or unreadable image; the page is then shared without
        // a thumbnail.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        shareWebpage(context, type, title, description, bitmap, url);
    }

    public final void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, new WxEventForwarder(this, handler));
    }

    public final boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }
}
