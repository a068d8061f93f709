package net.torsania.crm.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import custom.base.log.MLog;

import net.torsania.crm.jpush.analysis.PushAnalysis;

/**
 * 极光推送的自定义消息广播接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only custom messages are handled. The message text and the extras JSON go to the push
        // dispatcher, which acts on the extras' "action".
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            // A bad extras body is logged and dropped.
            try {
                PushAnalysis.getInstance().analysisMsg(message, extras, context);
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e("极光推送消息解析失败-" + e.getMessage());
            }
        }
    }
}
