/*
 * Builds and posts status-bar notifications. Each notification's Builder is kept in a SparseArray
 * by id, so a later update edits the stored builder and reposts it under the same id.
 * createDefaultNotification, which showIntentNotification calls with defaults, stores the builder
 * and posts it. setContent records an id in editingId, setProgress edits that same builder, and
 * notify(id) reposts it. Calls must follow that order, because setProgress acts on whatever id
 * setContent chose last.
 */
package custom.base.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import custom.base.utils.AppUtils;

/**
 * 通知栏。按ID记住每条通知的 Builder，之后可改内容再用 notify(id) 重新发出。
 */
public class NotificationUtils {

    /**
     * The single shared instance. getInstance replaces it when the application context object
     * changes, and that also drops every stored builder.
     */
    private static NotificationUtils instance = null;

    private Context context;
    private NotificationManager notificationManager;
    private SparseArray<NotificationCompat.Builder> builders = new SparseArray<>();
    /**
     * The notification that setContent picked, for a following setProgress.
     */
    private int editingId = 0;

    private NotificationUtils(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationUtils getInstance(Context context) {
        synchronized (NotificationUtils.class) {
            Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
            if (instance == null || instance.context != app) {
                instance = new NotificationUtils(app);
            }
            return instance;
        }
    }

    /**
     * 点击打开 intent 指向界面的通知，使用默认渠道
     *
     * @param progress 进度 0~100，小于0不显示进度条
     */
    public void showIntentNotification(int id, String title, String content, String ticker, int smallIcon,
                                       Intent intent, Bitmap largeIcon, boolean autoCancel, int progress) {
        // Uses the default message channel, no light, not ongoing, alerting on every update and no
        // extra flags.
        createDefaultNotification(null, id, title, content, ticker, 0, 0, false, false, 0,
                smallIcon, intent, largeIcon, autoCancel, progress);
    }

    /**
     * 建立并发出通知
     *
     * @param channelId     渠道，null 为默认渠道
     * @param ledColor      呼吸灯颜色，0 不设置
     * @param ledOnMs       呼吸灯亮/灭的毫秒数
     * @param ongoing       常驻，不能被划掉
     * @param onlyAlertOnce 更新时不再响铃振动
     * @param flags         额外的 Notification 标志位，例如 8 为 FLAG_ONLY_ALERT_ONCE
     * @param progress      进度 0~100，小于0不显示进度条
     */
    public NotificationCompat.Builder createDefaultNotification(String channelId, int id, String title, String content,
                                                                String ticker, int ledColor, int ledOnMs,
                                                                boolean ongoing, boolean onlyAlertOnce, int flags,
                                                                int smallIcon, Intent intent, Bitmap largeIcon,
                                                                boolean autoCancel, int progress) {
        String channel = channelId == null ? createDefaultChannel() : channelId;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setSmallIcon(smallIcon)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(autoCancel)
                .setWhen(System.currentTimeMillis());
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (ledColor != 0) {
            // The same value is used for the on and off times, so 500 gives 500 ms on and 500 ms
            // off.
            builder.setLights(ledColor, ledOnMs, ledOnMs);
        }
        if (intent != null) {
            // The notification id is also used as the PendingIntent request code, so each id gets
            // its own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing one.
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        if (progress >= 0) {
            // Progress is measured against a fixed maximum of 100, so 40 fills 40 percent. A
            // negative value leaves out the progress bar.
            builder.setProgress(100, progress, false);
        }
        // The builder is stored before posting because notify(id, flags) looks it up in the map.
        // Storing the same id again replaces the earlier builder.
        builders.put(id, builder);
        notify(id, flags);
        return builder;
    }

    /**
     * 修改已建立通知的内容文字，之后可接着 setProgress；需再 notify(id) 才显示
     */
    public NotificationUtils setContent(int id, String content) {
        // editingId is set even when no builder exists for this id; a following setProgress then
        // finds nothing and does nothing.
        editingId = id;
        NotificationCompat.Builder builder = builders.get(id);
        if (builder != null) {
            builder.setContentText(content);
        }
        return this;
    }

    /**
     * 修改最近一次 setContent 那条通知的进度
     */
    public NotificationUtils setProgress(int max, int progress) {
        NotificationCompat.Builder builder = builders.get(editingId);
        if (builder != null) {
            builder.setProgress(max, progress, false);
        }
        return this;
    }

    /**
     * 重新发出已建立的通知
     */
    public void notify(int id) {
        // Reposts carry no extra flags, so flags passed to createDefaultNotification apply only to
        // the first posting.
        notify(id, 0);
    }

    private void notify(int id, int flags) {
        NotificationCompat.Builder builder = builders.get(id);
        if (builder == null || notificationManager == null) {
            return;
        }
        // Each call builds a new Notification from the builder's current state and adds the flag
        // bits. Posting it under the same id replaces the notification already shown.
        android.app.Notification notification = builder.build();
        notification.flags |= flags;
        notificationManager.notify(id, notification);
    }

    /**
     * 移除通知
     */
    public void removeNotification(int id) {
        // Once the builder is forgotten, later notify, setContent or setProgress calls for this id
        // do nothing until the notification is created again.
        builders.remove(id);
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    /**
     * 默认渠道。The foreground services use the app name as a silent (IMPORTANCE_NONE) channel, so
     * messages get a channel of their own.
     */
    private String createDefaultChannel() {
        String channelId = context.getPackageName() + ".message";
        // Channels exist only from Android O on; on older versions the id is still returned and
        // given to the builder. The channel is created only when it is missing, so an existing
        // channel is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null
                && notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, AppUtils.getAppName(context), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        return channelId;
    }
}
