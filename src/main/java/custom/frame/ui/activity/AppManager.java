/*
 * Keeps a process-wide list of open activities, which BaseActivity adds to in onCreate and removes
 * from in onDestroy, and uses it to finish activities in bulk or to restart the app. All list
 * access goes through synchronized methods on the single instance. The bulk finish methods loop
 * over a copy from snapshot, so the list may change while they run. rebootApplication runs
 * finishAllActivity, then the relaunch, then the process kill, in that order.
 */
package custom.frame.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈：BaseActivity 创建时入栈、销毁时出栈，供批量关闭界面和重启应用使用。
 */
public class AppManager {

    /**
     * 自定义的结束进程方式（例如热修复SDK的安全退出）
     */
    public interface KillProcessCustom {
        void killProcess();
    }

    /**
     * Created lazily by getInstance under a lock on the class, so concurrent first calls still
     * share one instance.
     */
    private static AppManager instance = null;

    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getInstance() {
        synchronized (AppManager.class) {
            if (instance == null) {
                instance = new AppManager();
            }
            return instance;
        }
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are skipped, so a single removeActivity call always clears an activity's
        // entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈中是否有该类（未结束）的界面
     */
    public synchronized boolean activityExists(Class<?> cls) {
        for (Activity activity : activityStack) {
            // The class must match exactly, so a subclass of cls does not count, and an activity
            // that is already finishing is treated as gone.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束栈中所有界面
     */
    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束除 except 以外的所有界面
     */
    public void finishAllActivityExcept(Activity except) {
        for (Activity activity : snapshot()) {
            if (activity != except && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束这些类的所有界面
     */
    public void finishActivitysByClassName(Class<?>... classes) {
        for (Activity activity : snapshot()) {
            for (Class<?> cls : classes) {
                if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 重启应用：结束所有界面，从 launchClass 重新进入，再结束进程。
     *
     * @param byAlarm     true 时由 AlarmManager 在进程结束后片刻再启动，false 时先启动再结束
     * @param killCustom  自定义的结束进程方式，null 时用 Process.killProcess
     */
    public void rebootApplication(Context context, boolean byAlarm, Class<?> launchClass, KillProcessCustom killCustom) {
        // The application context is used for the intent and for system services, so the relaunch
        // does not depend on an activity that finishAllActivity is about to end; NEW_TASK is
        // needed to start an activity from this context, and CLEAR_TASK clears the task the new
        // activity lands in.
        Context app = context.getApplicationContext();
        Intent intent = new Intent(app, launchClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finishAllActivity();
        if (byAlarm) {
            PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Fires 200 ms from now on the wall clock, after the kill below; if the system
                // returns no AlarmManager, nothing is scheduled but the process is still killed.
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 200, pendingIntent);
            }
        } else {
            app.startActivity(intent);
        }
        if (killCustom != null) {
            killCustom.killProcess();
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }
}
