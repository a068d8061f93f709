/*
 * Keeps MainService running and keeps this service alive alongside it. On each start command it
 * looks for MainService's class name in the system's running-service list, restarts MainService if
 * it is missing, and then binds to itself with an important-priority connection. On Android O and
 * later, creation posts a foreground notification in a channel named after the app; tapping it
 * opens TransparentLogicJumpActivity. A dropped binding restarts and rebinds MainService,
 * onDestroy starts this service again, and onCycle repeats the liveness check for a periodic
 * caller.
 */
package net.torsania.crm.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import custom.base.log.MLog;
import custom.base.utils.AppUtils;
import custom.base.utils.CycleUtile;

import java.util.List;

import net.torsania.crm.MyProcessAIDL;
import net.torsania.crm.R;
import net.torsania.crm.ui.activity.common.TransparentLogicJumpActivity;

/**
 * 类描述：为了保持MainService
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class KeepLiveService extends Service implements CycleUtile.onCycleListener{
    /**
     * TAG is both the log tag and the name the binder returns from getServiceName.
     */
    public static final String TAG = "KeepLiveService";
    private static final int GRAY_SERVICE_ID = -1001;
    /**
     * Created once in onCreate and reused by every bindService call: the self-bind in
     * onStartCommand and the rebind to MainService after a disconnect.
     */
    private MyServiceConnection mMyServiceConnection;
    private localBinder mBinder;
    private CycleUtile cycleUtile = null;
    /**
     * 60*1000 = 60000 ms, one minute.
     */
    final int CYCLE_TIME = 60*1000;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, TAG + " onCreate() executed");
        // The binder must exist before any bind request arrives, because onBind returns this
        // instance unchanged.
        mBinder = new KeepLiveService.localBinder();
        if(mMyServiceConnection==null) {
            mMyServiceConnection = new KeepLiveService.MyServiceConnection();
        }
        // Channels and startForeground are needed only from API 26; on older versions no
        // notification is posted and the service runs without foreground status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the app name from AppUtils. Creating a channel with an id that
            // already exists does not add a duplicate.
            NotificationChannel mChannel = new NotificationChannel(AppUtils.getAppName(getApplicationContext()),
                    "service_channel",
                    NotificationManager.IMPORTANCE_NONE);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager mNotificationManager = (NotificationManager)
                    this.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            Intent closeIntent=new Intent(getApplicationContext(), TransparentLogicJumpActivity.class);
            closeIntent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            // The request code is the uptime cast to int, so each creation gets its own code.
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent.
            PendingIntent close_PendingIntent = PendingIntent. getActivity(getApplicationContext(), (int) SystemClock.uptimeMillis(),closeIntent , PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder notification = new Notification.Builder(this, mChannel.getId())
                    .setContentTitle("后台服务")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher))
                    .setContentTitle("后台服务")
                    .setContentText("超凡CRM后台服务")
                    .setAutoCancel(false)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentIntent(close_PendingIntent);
            Notification notification1 = notification.build();
            // Notification id 1000 is also used by GrayInnerService, so both post to the same
            // notification slot.
            startForeground(1000, notification1);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, TAG + " onStartCommand() executed");
        // The name must equal the fully qualified class name exactly. If MainService were renamed,
        // this check would never match and MainService would be restarted on every call.
        boolean cuent_alive = isServiceExisted(getApplicationContext(),"net.torsania.crm.service.MainService");
        MLog.stressD("MainService alive-> "+ cuent_alive);
        if (!cuent_alive){
            MLog.stressD("重新启动对讲服务");
            // SDK > 25 means API 26 or later. There, a background start must use
            // startForegroundService, and MainService then has to call startForeground promptly.
            if (Build.VERSION.SDK_INT > 25){
                Intent intent_jpush = new Intent(getApplicationContext(), MainService.class);
                startForegroundService(intent_jpush);
            }else{
                Intent intent_jpush = new Intent(getApplicationContext(), MainService.class);
                startService(intent_jpush);
            }
        }
        // Binding to its own class makes onServiceConnected receive this service's localBinder.
        // BIND_IMPORTANT raises the priority of the bound side.
        this.bindService(new Intent(this, KeepLiveService.class), mMyServiceConnection, Context.BIND_IMPORTANT);
        // START_STICKY asks the system to recreate the service after its process is killed;
        // onStartCommand then runs again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCycle() {
        boolean cuent_alive = isServiceExisted(getApplicationContext(),"net.torsania.crm.service.MainService");
        MLog.stressD("MainService alive-> "+ cuent_alive);
        if (!cuent_alive){
            MLog.stressD("重新启动对讲服务");
            if (Build.VERSION.SDK_INT > 25){
                Intent intent_jpush = new Intent(getApplicationContext(), MainService.class);
                startForegroundService(intent_jpush);
            }else{
                Intent intent_jpush = new Intent(getApplicationContext(), MainService.class);
                startService(intent_jpush);
            }
        }
    }

    private class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // asInterface wraps the raw binder in the AIDL proxy. getServiceName is a remote
                // call and throws RemoteException if the other side has died.
                MyProcessAIDL myProcessAIDL = MyProcessAIDL.Stub.asInterface(service);
                Log.e(TAG, "连接" + myProcessAIDL.getServiceName() + "服务成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This callback runs when the process hosting the bound service dies, not on a normal
            // unbind; MainService is restarted with the same version split as onStartCommand.
            Log.e(TAG, "远程服务挂掉了,远程服务被杀死");
            if (Build.VERSION.SDK_INT > 25){
                startForegroundService(new Intent(KeepLiveService.this, MainService.class));
            }else{
                startService(new Intent(KeepLiveService.this, MainService.class));
            }
            //重新绑定服务
            KeepLiveService.this.bindService(new Intent(KeepLiveService.this, MainService.class), mMyServiceConnection,
                    Context.BIND_IMPORTANT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service starts itself again as soon as it is destroyed. On API 26+ this needs
        // startForegroundService, which onCreate satisfies by calling startForeground.
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT > 25){
            localIntent.setClass(getApplicationContext(), KeepLiveService.class);
            startForegroundService(localIntent);
        }else{
            localIntent.setClass(getApplicationContext(), KeepLiveService.class);
            startService(localIntent);
        }
    }

    /**
     * 类描述：Binder
     */
    private class localBinder extends MyProcessAIDL.Stub {
        @Override
        public String getServiceName() throws RemoteException {
            return TAG;
        }
    }

    /**
     * Asks ActivityManager for up to Integer.MAX_VALUE running services and compares only class
     * names. For example, "net.torsania.crm.service.MainService" matches an entry with that class
     * name regardless of its package. On API 26+ the list covers only the caller's own services.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        boolean isRunning = false;
        // An empty list returns false without entering the loop.
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName = serviceInfo.service;
            if (serviceName.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Started as a plain service: it requests its own stop first, and on API 26+ it still goes
     * foreground with notification id 1000 before returning.
     */
    public static class GrayInnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();

        }
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // stopSelf only schedules the stop, so the rest of this method still runs.
            stopSelf();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(AppUtils.getAppName(getApplicationContext()),
                        "service_channel",
                        NotificationManager.IMPORTANCE_NONE);
                mChannel.setLightColor(Color.BLUE);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager mNotificationManager = (NotificationManager)
                        this.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);
                Intent closeIntent=new Intent(getApplicationContext(), TransparentLogicJumpActivity.class);
                closeIntent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                PendingIntent close_PendingIntent = PendingIntent. getActivity(getApplicationContext(), (int) SystemClock.uptimeMillis(),closeIntent , PendingIntent. FLAG_UPDATE_CURRENT );
                Notification.Builder notification = new Notification.Builder(this, mChannel.getId())
                        .setContentTitle("超凡")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                R.mipmap.ic_launcher))
                        .setContentTitle("超凡")
                        .setContentText("超凡CRM服务")
                        .setAutoCancel(false)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setContentIntent(close_PendingIntent);
                Notification notification1 = notification.build();
                startForeground(1000, notification1);
            }
            // Returns Service's default start mode rather than START_STICKY.
            return super.onStartCommand(intent, flags, startId);
        }
        @Override
        public IBinder onBind(Intent intent) {
            // Binding is not supported; any bind request fails with this exception.
            throw new UnsupportedOperationException("Not yet implemented");
        }
        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }
}
