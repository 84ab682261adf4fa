/*
 * Receives Baidu push callbacks: bind and unbind results, pass-through messages, notification
 * arrival and clicks, and tag set, delete and list results. For each one it builds a readable
 * summary, logs it, and appends it with a time stamp to the shared static PushUtils.log string.
 * Only a notification click does more, opening MessageActivity in a new task. Custom content, when
 * present, is parsed as JSON, and a malformed string is only printed, never rethrown, so the
 * summary is still recorded.
 */
package com.velvito.datagether.core.thirdsdk.bdpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.velvito.datagether.business.message.MessageActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver，记录各回调的返回信息。
 */

public class MyPushMessageReceiver extends PushMessageReceiver {
    /** TAG to Log */
    public final static String TAG = MyPushMessageReceiver.class.getCanonicalName();

    /**
     * 绑定请求的结果回调。
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        // The summary lists every callback argument, so the log line alone can be matched to its
        // request; null arguments appear as the text null.
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
        // An errorCode of 0 means the bind succeeded. Any other value is only recorded in the
        // summary, with no retry here.
        if (errorCode == 0) {
            Log.d(TAG, "绑定成功");
        }
        // Called last in each callback, so PushUtils.log gains exactly one time-stamped entry per
        // callback.
        appendLog(responseString);
    }

    /**
     * 接收透传消息的函数。
     * 
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
            String customContentString) {
        String messageString = "透传消息 onMessage=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);

        // 自定义内容获取方式，mykey对应透传消息推送时自定义内容中设置的键
        if (!TextUtils.isEmpty(customContentString)) {
            // TextUtils.isEmpty treats both null and empty as empty, so this block runs only for a
            // non-empty custom content string.
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and swallowed, so the message is still appended to the
                // log below.
                e.printStackTrace();
            }

        }
        appendLog(messageString);
    }

    /**
     * 接收通知点击的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
        String notifyString = "通知点击 onNotificationClicked" + " title=\"" + title
                + "\"" + " description=\"" + description + "\""
                + " customContent=" + customContentString;
        Log.d(TAG, notifyString);

        // 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的键
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The click opens MessageActivity whatever the custom content holds and whether or not it
        // parsed.
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(),MessageActivity.class);
        // The receiver's context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
        appendLog(notifyString);
    }

    /**
     * 接收通知到达的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
            String description, String customContentString) {
        String notifyString = "通知到达 onNotificationArrived"
                + "  title=\"" + title + "\" description=\"" + description
                + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);

        // 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的键
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        appendLog(notifyString);
    }

    /**
     * setTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        // Both tag lists print through List.toString, for example sucessTags=[a, b] failTags=[].
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        appendLog(responseString);
    }

    /**
     * delTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " successTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        appendLog(responseString);
    }

    /**
     * listTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
        // Unlike the other tag callbacks, this summary leaves out requestId.
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);

        appendLog(responseString);
    }

    /**
     * 解绑的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码，0表示解绑成功
     * @param requestId
     *            请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);

        // As in onBind, 0 is success, and either outcome is only logged.
        if (errorCode == 0) {
            // 解绑定成功
            Log.d(TAG, "解绑成功");
        }
        appendLog(responseString);
    }

    /**
     * 将带时间的返回信息追加到PushUtils.log
     * 
     * @param content
     *            返回的提示信息
     */
    private static void appendLog(String content) {
        Log.d(TAG, "updateContent");
        // Concatenating with an empty string turns a null PushUtils.log into the text null, so
        // previous is never null.
        String previous = "" + PushUtils.log;
        // HH-mm-ss gives a 24-hour time of day with dashes, for example 14-05-09.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH-mm-ss");
        String date = sDateFormat.format(new Date());
        // A newline separates entries only when the log already has text. With previous empty and
        // the time 14-05-09, the result starts with 14-05-09: . With previous A, it becomes A, a
        // newline, then 14-05-09: .
        String prefix = (!previous.equals("") ? previous + "\n" : previous) + date + ": ";
        // The log is replaced by a new string holding every earlier entry plus this one, so it
        // grows with each callback.
        PushUtils.log = prefix + content;
    }
}
