/*
 * Receives custom NIM notifications broadcast under the app's own package-qualified action. It
 * reads the title and extras from the notification's JSON content and hands them to analysisMsg of
 * the PushAnalysis in the nim.analysis package. Any failure is caught and logged.
 */
package net.torsania.crm.nim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import custom.base.log.MLog;

import net.torsania.crm.nim.analysis.PushAnalysis;

import org.json.JSONObject;

/**
 * 网易云信的通知广播接收器
 */

public class NimNotificationReceiver extends BroadcastReceiver {

    private final String TITLE = "title";
    private final String CONTENT_TYPE = "content_type";
    private final String RXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Built from the package name on each call, so only broadcasts carrying this app's action
        // are handled and any other intent is ignored.
        String action = context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION";
        if (action.equals(intent.getAction())) {
            CustomNotification notification = (CustomNotification) intent.getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG");
            try {

                String jsonContent = notification.getContent();

                JSONObject object = new JSONObject(jsonContent);
                String title = object.optString(TITLE);
                String contentType = object.optString(CONTENT_TYPE);
                String extras = object.optString(RXTRAS);
                PushAnalysis.getInstance().analysisMsg(title, extras, context);

            } catch (Exception e) {
                // A missing notification extra or content that is not JSON also lands here, so
                // that message is dropped after logging.
                e.printStackTrace();
                MLog.e("云信通知消息解析失败-" + e.getMessage());
            }
        }
    }
}
