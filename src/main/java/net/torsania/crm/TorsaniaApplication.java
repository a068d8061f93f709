/*
 * Starts the app's global services in onCreate, in a fixed order: release modes, image loading,
 * networking, database, push, preferences, logging, crash handling, sharing and analytics,
 * messaging, then video playback with downloads. Each crash is passed through getThrowable to
 * build a report, shown in HintCrashActivity and uploaded with DotUtils. The handler and
 * getThrowable share throwableCount to cap how far the cause chain is followed. attachBaseContext
 * installs MultiDex before onCreate runs.
 */
package net.torsania.crm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import custom.base.data.Global;
import custom.base.data.Mode;
import custom.base.log.MLog;
import custom.base.utils.ImageLoadUtil;
import custom.base.utils.PreferencesManager;
import custom.base.utils.StorageUtil;
import custom.frame.crash.Cockroach;
import custom.frame.http.retrofit.IRequest;

import net.torsania.crm.db.DBOpenHelper;
import net.torsania.crm.nim.NimIMInit;
import net.torsania.crm.ui.activity.common.HintCrashActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

public class TorsaniaApplication extends MultiDexApplication {

    private NimIMInit nimIMInit;

    /**
     * Depth counter for getThrowable; reset to 0 at the start of each handled crash and raised
     * once per throwable visited.
     */
    int throwableCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Global.getInstance().setLaunchMode(Mode.Launch.RELEASE);
        Global.getInstance().setControlMode(Mode.Control.RELEASE);
        ImageLoadUtil.getInstance().initImageLoader(getApplicationContext());
        //字体设置
        globleFontSet();
        //网络请求初始化
        IRequest.getInstance(getApplicationContext());
        //数据库初始化
        DBOpenHelper.getInstance((getApplicationContext()));
        //极光设置debug
        JPushInterface.setDebugMode(Global.getInstance().isDebugMode());
        //极光初始化
        JPushInterface.init(this);
        //保存全局变量
        PreferencesManager.getInstance(this);
        //加载日志
        initLoger();
        //防崩溃
        initCrash();
        //友盟
        initSocialKey();
        //网易
        nimIMInit = new NimIMInit();
        nimIMInit.init(TorsaniaApplication.this);
        //视频
        initLive();
    }

    /**
     * For each throwable it catches, the Cockroach handler logs it, shows it and reports it.
     * Anything thrown while doing this is caught and only logged.
     */
    private void initCrash(){
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(Thread thread, final Throwable throwable) {
                //记录异常、弹出崩溃提示页并上报
                try {
                    throwableCount = 0;
                    // The thread's string, then the formatted chain; the same text goes to the
                    // crash screen extra and the upload.
                    String res = thread + "\n"+ getThrowable(throwable).toString();
                    // Stays empty when no user is authenticated, so the report is sent without an
                    // id.
                    String userId = "";
                    if(AuthManager.getInstance(getApplicationContext()).isAuth()){
                        userId = AuthManager.getInstance(getApplicationContext()).getUserBase().getId();
                    }
                    MLog.e(res);
                    throwable.printStackTrace();
                    // Posted to the main looper because the handler can run on any thread;
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), HintCrashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("content",res);
                            getApplicationContext().startActivity(intent);
                        }
                    });
                    DotUtils.getInstance().dotCrash(IRequest.getInstance(getApplicationContext()).getAppApi(),getApplicationContext(),userId,res);
                }catch (Throwable e){
                    MLog.e("捕获crash时的异常 -> " + e.toString());
                }
            }
        });
    }

    /**
     * 递归打印异常
     * @param throwable
     * @return
     */
    private StringBuilder getThrowable(Throwable throwable){
        // Starts with the throwable's toString, adds one "\nat " line per stack frame, then
        // appends the cause after "Caused by: " by calling itself. For example, two frames and one
        // cause give the header, two at-lines, then the cause's own text.
        StringBuilder stringBuilder = new StringBuilder(throwable.toString());
        // At 100 visited throwables, the next one gets only its header and the stop note, which
        // ends the recursion.
        if(throwableCount<100){
            throwableCount++;
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            if(stackTraceElements!=null){
                for(int i = 0; i<stackTraceElements.length;i++){
                    stringBuilder.append("\nat " + stackTraceElements[i].toString());
                }
            }
            Throwable cause = throwable.getCause();
            if(cause!=null){
                stringBuilder.append("\nCaused by: ").append(getThrowable(cause));
            }
        }else{
            stringBuilder = stringBuilder.append("异常错误哦过长到达100行时自动停止");
        }
        return stringBuilder;
    }

    /**
     * 初始化打印日志类
     */
    private void initLoger(){
        // No thread info, two method lines per entry, and the class's simple name as tag.
        final FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(2)
                .tag(getClass().getSimpleName())
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    public void globleFontSet() {
    }

    /**
     * 初始化友盟kEY
     */
    private void initSocialKey(){
        //提前初始化向微信AppId
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ空间
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //打印log日志
        Config.DEBUG = Global.getInstance().isDebugMode();
        Log.LOG = Global.getInstance().isDebugMode();
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        //初始化友盟
        UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE,null);
    }

    /**
     * Sets up the player and its download manager, with files in the directories returned for
     * types 256 and 64 and at most two downloads at once.
     */
    private void initLive(){
        //SDK log
        VcPlayerLog.enableLog();
        //init
        AliVcMediaPlayer.init(getApplicationContext());
        AliyunDownloadConfig downloadConfig = new AliyunDownloadConfig();
        //设置密钥
        downloadConfig.setSecretImagePath(StorageUtil.getDirByType(256));
        //设置下载目录
        downloadConfig.setDownloadDir(StorageUtil.getDirByType(64));
        // 设置同时下载个数
        downloadConfig.setMaxNums(2);
        //设置配置
        AliyunDownloadManager.getInstance(this).setDownloadConfig(downloadConfig);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }
}
