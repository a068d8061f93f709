/*
 * Keeps a foreground service alive that watches its companion services, restarts them, and drives
 * patch loading. On creation it routes patch-load results into hotFixHandler and acts on restart
 * and patch-request flags stored in preferences. On API 26+ it posts a foreground notification,
 * and it registers two app-wide broadcast receivers. Each onStartCommand starts KeepLiveService
 * and TaskService if they are not running, starts a 30-second cycle, and binds to KeepLiveService
 * so that a disconnect triggers a restart and a rebind. The cycle rechecks KeepLiveService and
 * refreshes the user status. onDestroy asks for this service to be started again before it
 * releases its receivers, its binding and the cycle.
 */
package net.torsania.crm.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import custom.base.entity.base.UserBase;
import custom.base.log.MLog;
import custom.base.utils.AppUtils;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.CycleUtile;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ToastUtil;
import custom.frame.http.retrofit.IRequest;
import custom.frame.service.BaseService;
import custom.frame.ui.activity.AppManager;

import java.util.List;

import net.torsania.crm.MyProcessAIDL;
import net.torsania.crm.R;
import net.torsania.crm.ui.activity.SplashActivity;
import net.torsania.crm.ui.activity.common.TransparentLogicJumpActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.auth.UserStatusUtils;
import net.torsania.crm.utils.hotifx.HotFix;
import net.torsania.crm.utils.hotifx.HotFixStatusUtils;

public class MainService extends BaseService implements CycleUtile.onCycleListener {

    public static final String TAG = "MainService";
    /**
     * Binder handed out by onBind; it is assigned in initData, so it holds the AIDL stub only
     * after initData has run.
     */
    private localBinder mBinder;
    /**
     * One connection object is shared by every bindService call here, by the rebind after a
     * disconnect and by the unbindService in onDestroy. It is created once and reused.
     */
    private MyServiceConnection mMyServiceConnection;
    private CycleUtile cycleUtile = null;
    /**
     * Cycle period in milliseconds (30 * 1000 = 30000), passed to CycleUtile.startCycle in
     * onStartCommand.
     */
    int CYCLE_TIME = 30 * 1000;

    /**
     * Created in initData. onCycle checks it for null, so a cycle that fires before it exists
     * skips the status update.
     */
    private UserStatusUtils userStatusUtils;

    @Override
    public void initObject() {
        super.initObject();
    }

    @Override
    public void initData() {
        super.initData();

        // The listener only packs the result into a Message: code goes in what and info in obj,
        // while mode and handlePatchVersion are dropped. The status is recorded later in
        // hotFixHandler, on the thread that handler is bound to.
        SophixManager.getInstance().setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override
            public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                Message message = Message.obtain();
                message.what = code;
                message.obj = info;
                hotFixHandler.sendMessage(message);
            }
        });
        Log.e(TAG, "MainService onCreate() executed");
        mBinder = new localBinder();
        if (null == mMyServiceConnection) {
            mMyServiceConnection = new MyServiceConnection();
        }

        // 检查是否重启界面-----------------------------------------
        boolean isReboot = PreferencesManager.getInstance(this).getBoolean("REBOOT_AUTO_FLAG", false);
        // The flag is cleared before acting, so a later service creation does not restart the UI
        // again. When it is set, every tracked activity is finished and the splash screen is
        // launched with NEW_TASK, because a service has no task of its own to start into.
        if (isReboot) {
            MLog.testE("reboot");
            PreferencesManager.getInstance(this).putBoolean("REBOOT_AUTO_FLAG", false);

            AppManager.getInstance().finishAllActivity();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // 检查热修复标记-----------------------------------------
        boolean hotFixRequest = PreferencesManager.getInstance(this).getBoolean("PRE_HOT_FIX_FLAG", false);

        // Replays a patch request that was saved to preferences. hotFixProcess clears
        // PRE_HOT_FIX_FLAG itself, so each saved request is handled once.
        if (hotFixRequest) {
            MLog.testE("触发热修复标记-开始请求热修复");
            HotFix hotFix = PreferencesManager.getInstance(this).getObject("PRE_HOT_FIX_DATA", HotFix.class);
            hotFixProcess(hotFix);
        }

        userStatusUtils = new UserStatusUtils();

        // Android 8.0 设置前台服务 -----------------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a channel has to exist before a notification can be posted to it. The
            // channel id is the app name and its importance is none. The same setup is repeated in
            // GrayInnerService and TaskService.
            NotificationChannel mChannel = new NotificationChannel(AppUtils.getAppName(getApplicationContext()), "service_channel", NotificationManager.IMPORTANCE_NONE);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);

            // 透明跳转页面
            Intent intent = new Intent(getApplicationContext(), TransparentLogicJumpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The request code comes from uptimeMillis cast to int. Tapping the notification opens
            // TransparentLogicJumpActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification.Builder(this, mChannel.getId())
                    .setContentTitle("示例")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle("示例")
                    .setContentText("示例CRM服务")
                    .setAutoCancel(false)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentIntent(pendingIntent)
                    .build();

            // Notification id 1000 is also the id used by GrayInnerService and TaskService.
            startForeground(1000, notification);
        }


        // 监听程序运行到后台
        BroadcastUtil.getInstance().registerReceiver(this, "net.torsania.crm.APP_ON_BACKGROUND", onBackgroundReceiver);
        // APP_ON_BACKGROUND lets a loaded patch end the process once the app leaves the
        // foreground. APP_HOT_FIX carries a HotFix in its "data" extra. Both receivers are
        // unregistered in onDestroy.
        BroadcastUtil.getInstance().registerReceiver(this, "net.torsania.crm.APP_HOT_FIX", onHotFixReceiver);
    }

    /**
     * PRE_HOT_FIX_FLAG is cleared first, so even a null HotFix uses up the saved request. Only
     * type 1 calls queryAndLoadNewPatch; types 0, 2 and 3 just show a debug toast and log the mode
     * text. Any other type, or a null HotFix, does nothing beyond clearing the flag.
     */
    private void hotFixProcess(HotFix hotFix) {
        PreferencesManager.getInstance(this).putBoolean("PRE_HOT_FIX_FLAG", false);
        MLog.e("开始热修复请求");
        if (hotFix != null) {
            MLog.testE("hotfix->" + hotFix.toString());
            switch (hotFix.getHotFixType()) {
                case 0:
                    ToastUtil.debugShow(this, "收到推送热修复-> 0  检查更新，用户手动冷重启后生效");
                    MLog.testE("收到热修复->模式 0  检查更新，用户手动冷重启后生效");
                    break;
                case 1:
                    ToastUtil.debugShow(this, "收到推送热修复->  1 检查更新，用户把应用切换到后台后安全关闭");
                    MLog.testE("收到热修复-> 模式 1 检查更新，用户把应用切换到后台后安全关闭");
                    // The result of this query arrives through the listener set in initData.
                    // hotFixHandler then records the fix status that onBackgroundReceiver later
                    // reads.
                    SophixManager.getInstance().queryAndLoadNewPatch();
                    break;
                case 2:
                    ToastUtil.debugShow(this, "收到推送热修复->  2 立即检车更新并提示冷重启（非强制）");
                    MLog.testE("收到热修复-> 模式 2 立即检车更新并提示冷重启（非强制）");
                    break;
                case 3:
                    ToastUtil.debugShow(this, "收到推送热修复->  3 立即检车更新并冷重启（强制）");
                    MLog.testE("收到热修复-> 模式 3 立即检车更新并冷重启（强制）");
                    break;
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "MainService onStartCommand() executed");
        // 启动&检查其他服务
        startKeepLiveService();
        // Every start command rechecks both companion services, so a repeated start request is
        // what brings back a companion that has died.
        startTaskService();
        // The cycle is created lazily and started only when it is not already running. Repeated
        // onStartCommand calls therefore keep a single 30-second loop.
        if (null == cycleUtile) {
            cycleUtile = new CycleUtile();
            MLog.stressD("MainService 重新实例化循环");
        }
        if (!cycleUtile.isCycle()) {
            cycleUtile.startCycle(CYCLE_TIME, this);
            MLog.stressD("MainService 重新开启循环 ");
        }

        // 绑定远程服务
        bindService(new Intent(this, KeepLiveService.class), mMyServiceConnection, Context.BIND_IMPORTANT);

        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Peers that bind receive the localBinder stub, whose getServiceName returns
        // "MainService".
        return mBinder;
    }

    @Override
    public void onCycle() {
        // Runs every CYCLE_TIME ms. The KeepLiveService check is the same as startKeepLiveService,
        // so the guard service is restarted within about 30 s of disappearing.
        boolean b = isServiceExisted(getApplicationContext(), KeepLiveService.class.getName());
        MLog.stressD("KeepLiveService alive-> " + b);
        if (!b) {
            MLog.stressD("重新启动守护服务");
            // SDK_INT > 25 means API 26 and up, where a background start has to go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT > 25) {
                Intent service = new Intent(getApplicationContext(), KeepLiveService.class);
                startForegroundService(service);
            } else {
                Intent service = new Intent(getApplicationContext(), KeepLiveService.class);
                startService(service);
            }
        }
        UserBase userBase = AuthManager.getInstance(this).getUserBase();
        // Status is refreshed only for a logged-in user whose status string is "2". Comparing from
        // the literal side also copes with a null status.
        if (userStatusUtils != null && userBase != null && "2".equals(userBase.getStatus())) {
            userStatusUtils.updateUserStatus(IRequest.getInstance(this).getAppApi(), this, userBase, true, null, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "MainService  onDestroy() executed");
        // The start request for this service is issued before the cleanup below, and the cleanup
        // still runs once the call returns.
        Intent localIntent = new Intent();
        // 被销毁后重新启动自身
        if (Build.VERSION.SDK_INT > 25) {
            localIntent.setClass(getApplicationContext(), MainService.class);
            startForegroundService(localIntent);

        } else {
            localIntent.setClass(getApplicationContext(), MainService.class);
            startService(localIntent);
        }
        if (onBackgroundReceiver != null) {
            unregisterReceiver(onBackgroundReceiver);
        }
        if (onHotFixReceiver != null) {
            unregisterReceiver(onHotFixReceiver);
        }
        // Drops the binding made in onStartCommand, then stops the cycle so that no further
        // onCycle calls arrive.
        if (null != mMyServiceConnection) {
            unbindService(mMyServiceConnection);
        }
        if (cycleUtile != null) {
            cycleUtile.stopCycle();
        }
    }


    /**
     * Connection to KeepLiveService. On connect it reads the peer's name over AIDL only to log it.
     * On disconnect it starts KeepLiveService again and rebinds with this same object.
     */
    private class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // getServiceName is a cross-process call. A RemoteException from it is printed and
                // ignored, which leaves the binding in place.
                MyProcessAIDL process = MyProcessAIDL.Stub.asInterface(service);
                Log.e(TAG, "连接" + process.getServiceName() + "服务成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "远程服务挂掉了,远程服务被杀死");
            // The service is restarted before the rebind, so the bind has a running service to
            // attach to.
            if (Build.VERSION.SDK_INT > 25) {
                startForegroundService(new Intent(MainService.this, KeepLiveService.class));
            } else {
                startService(new Intent(MainService.this, KeepLiveService.class));
            }

            bindService(new Intent(MainService.this, KeepLiveService.class), mMyServiceConnection, Context.BIND_IMPORTANT);
        }
    }

    /**
     * AIDL stub returned from onBind; its single method returns a fixed name.
     */
    private class localBinder extends MyProcessAIDL.Stub {
        @Override
        public String getServiceName() throws RemoteException {
            return "MainService";
        }
    }

    /**
     * Starts KeepLiveService only when ActivityManager does not list it among the running
     * services, using a foreground start on API 26+.
     */
    private void startKeepLiveService() {
        boolean b = isServiceExisted(getApplicationContext(), KeepLiveService.class.getName());
        MLog.stressD("KeepLiveService alive-> " + b);
        if (!b) {
            MLog.stressD("重新启动守护服务");
            if (Build.VERSION.SDK_INT > 25) {
                Intent service = new Intent(getApplicationContext(), KeepLiveService.class);
                startForegroundService(service);
            } else {
                Intent service = new Intent(getApplicationContext(), KeepLiveService.class);
                startService(service);
            }
        }
    }

    /**
     * Same check for TaskService. The LOLLIPOP guard matches TaskService being a JobService that
     * targets that API.
     */
    private void startTaskService() {
        boolean b = isServiceExisted(getApplicationContext(), TaskService.class.getName());
        MLog.stressD("TaskService alive-> " + b);
        if (!b) {
            MLog.stressD("重新启动任务服务");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT > 25) {
                    Intent service = new Intent(getApplicationContext(), TaskService.class);
                    startForegroundService(service);
                } else {
                    Intent service = new Intent(getApplicationContext(), TaskService.class);
                    startService(service);
                }
            }
        }
    }

    /**
     * Linear scan of the running services, comparing each component's class name with className.
     * An empty list returns false at once, and the first match returns true. Example:
     * "net.torsania.crm.service.TaskService" is true only if some
     * RunningServiceInfo.service.getClassName() equals that exact string.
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

    /**
     * Handles APP_ON_BACKGROUND broadcasts. When HotFixStatusUtils reports that a reboot is
     * needed, the process is ended through killProcessSafely so the patch takes effect at the next
     * launch.
     */
    BroadcastReceiver onBackgroundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MLog.e("APP切换到后台，开始处理后台事件===========================================");
            if (HotFixStatusUtils.getInstance().needReboot()) {
                MLog.e("安装修复补丁，已完全关闭APP，下次重启时生效");
                SophixManager.getInstance().killProcessSafely();
            }
        }
    };

    /**
     * Created when the service object is built and bound to that thread's looper. It maps load
     * codes to a status: 1 becomes HOT_FIX, 12 becomes COLD_FIX, and every other code becomes
     * OTHER with code and info shown.
     */
    Handler hotFixHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            // obj holds the info string that onLoad placed in the message.
            String info = msg.obj.toString();
            // 1：补丁加载成功；12：需冷启动后生效
            if (code == 1) {
                ToastUtil.debugShow(MainService.this, "加载成功,热修复");
                MLog.e("加载成功,热修复");
                HotFixStatusUtils.getInstance().setFixStatus(HotFixStatusUtils.FIX_STATUS.HOT_FIX);
            } else if (code == 12) {
                ToastUtil.debugShow(MainService.this, "加载成功,冷修复");
                MLog.e("加载成功,冷修复");
                HotFixStatusUtils.getInstance().setFixStatus(HotFixStatusUtils.FIX_STATUS.COLD_FIX);
            } else {
                ToastUtil.debugShow(MainService.this, "加载状态->\n" + code + "  " + info);
                MLog.e("加载状态->\n" + code + "   " + info);
                HotFixStatusUtils.getInstance().setFixStatus(HotFixStatusUtils.FIX_STATUS.OTHER);
            }
        }
    };

    /**
     * Handles APP_HOT_FIX broadcasts. It reads the serialized HotFix from the "data" extra and
     * runs it through hotFixProcess, the same path as the preference replay in initData.
     */
    BroadcastReceiver onHotFixReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HotFix hotFix = (HotFix) intent.getSerializableExtra("data");
            hotFixProcess(hotFix);
        }
    };

    /**
     * Standalone service that, on API 26+, posts the same foreground notification with id 1000. In
     * onStartCommand, stopSelf is requested before the notification is posted.
     */
    public static class GrayInnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // 通知栏显示
            stopSelf();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(AppUtils.getAppName(getApplicationContext()), "service_channel", NotificationManager.IMPORTANCE_NONE);
                mChannel.setLightColor(Color.BLUE);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);

                // 透明跳转页面
                Intent intentJump = new Intent(getApplicationContext(), TransparentLogicJumpActivity.class);
                intentJump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) SystemClock.uptimeMillis(), intentJump, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notification = new Notification.Builder(this, mChannel.getId())
                        .setContentTitle("示例")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setContentTitle("示例")
                        .setContentText("示例CRM服务")
                        .setAutoCancel(false)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setContentIntent(pendingIntent)
                        .build();

                startForeground(1000, notification);
            }
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Binding is not supported, so any bind to this service ends in this exception.
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }
}
