/*
 * JobService that, when created, starts MainService and schedules a persisted periodic job that
 * points back at itself. On API 26+ it also posts its own foreground notification. Whenever the
 * job starts or is stopped, it scans the running services and starts MainService if it is absent.
 * MainService starts TaskService in the same way, so each of the two can bring the other back.
 */
package net.torsania.crm.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;

import custom.base.log.MLog;
import custom.base.utils.AppUtils;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.common.TransparentLogicJumpActivity;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TaskService extends JobService {
    private final String TAG;
    /**
     * Handed unchanged to setPeriodic, which reads it as milliseconds.
     */
    private static final int JOB_INTERVAL = 10;


    public TaskService() {
        TAG = "TaskService";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26+ MainService is started with startForegroundService and the job is scheduled
        // before the foreground notification, id 1000, is set up. Below API 26 a plain
        // startService is used.
        if (Build.VERSION.SDK_INT > 25) {
            startForegroundService(new Intent(this, MainService.class));
            startJobScheduler();

            // 通知栏显示
            NotificationChannel mChannel = new NotificationChannel(AppUtils.getAppName(getApplicationContext()), "service_channel", NotificationManager.IMPORTANCE_NONE);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);

            Intent intent = new Intent(getApplicationContext(), TransparentLogicJumpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification.Builder(this, mChannel.getId())
                    .setContentTitle("后台服务")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle("后台服务")
                    .setContentText("示例CRM后台服务")
                    .setAutoCancel(false)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentIntent(pendingIntent)
                    .build();

            startForeground(1000, notification);
        } else {
            startService(new Intent(this, MainService.class));
            startJobScheduler();
        }

    }

    /**
     * Builds job 100 for this class. Scheduling again with the same id replaces the pending job,
     * so each onCreate keeps a single job instead of adding another. Any exception from building
     * or scheduling is printed and swallowed.
     */
    public void startJobScheduler() {
        try {
            JobInfo.Builder builder = new JobInfo.Builder(100, new ComponentName(getPackageName(), TaskService.class.getName()));
            builder.setPeriodic(JOB_INTERVAL);
            // Persisted jobs survive a device reboot. NETWORK_TYPE_NONE puts no network condition
            // on the job.
            builder.setPersisted(true);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);

            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        MLog.e(TAG, "on onStartJob service cycle");
        startMainService();
        return false;
    }


    @Override
    public boolean onStopJob(JobParameters params) {

        MLog.e(TAG, "on onStopJob service cycle");
        startMainService();
        return false;
    }

    /**
     * Starts MainService only if it is missing from the running-service list, using a foreground
     * start on API 26+ and a plain start below.
     */
    private void startMainService() {
        boolean b = isServiceExisted(getApplicationContext(), MainService.class.getName());
        MLog.stressD("MainService alive-> " + b);
        if (!b) {
            MLog.stressD("重新启动对讲服务");
            if (Build.VERSION.SDK_INT > 25) {
                Intent service = new Intent(getApplicationContext(), MainService.class);
                startForegroundService(service);
            } else {
                Intent service = new Intent(getApplicationContext(), MainService.class);
                startService(service);
            }
        }
    }


    /**
     * Same scan as MainService.isServiceExisted: it returns true on the first running component
     * whose class name equals className, and false for an empty list or no match.
     */
    public static boolean isServiceExisted(Context context, String className) {
        boolean isExisted = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> infos = am
                .getRunningServices(Integer.MAX_VALUE);
        // 判断服务是否启动
        if (infos.size() <= 0) {
            return isExisted;
        }
        for (int i = 0; i < infos.size(); i++) {
            ActivityManager.RunningServiceInfo info = infos.get(i);
            ComponentName serviceName = info.service;
            if (serviceName.getClassName().equals(className)) {
                isExisted = true;
                break;
            }
        }
        return isExisted;
    }

}
