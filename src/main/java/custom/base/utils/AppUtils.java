/*
 * Static helpers that read app and device facts: the label, version name, device model, vendor and
 * OS release, screen size, foreground state and a local IPv4 address. Screen size is the only
 * shared state. getScreenRatio measures through an Activity and stores the result in screenModel,
 * and getScreenModel returns that stored value, or the system display size if nothing has been
 * measured yet. Call getScreenRatio once an Activity exists, so later callers without one get the
 * window-based size.
 */
package custom.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

/**
 * 应用及设备信息
 */
public class AppUtils {

    /**
     * 屏幕宽高（像素）
     */
    public static class ScreenModel {
        /**
         * Pixel values copied from DisplayMetrics. The fields are public and mutable.
         */
        public int width;
        public int height;
    }

    /**
     * The last size measured by getScreenRatio; getScreenModel hands it out to callers that have no
     * Activity at hand.
     */
    private static ScreenModel screenModel = null;

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // loadLabel resolves the application's label through the PackageManager in the current
        // locale.
        CharSequence label = applicationInfo.loadLabel(packageManager);
        return label == null ? context.getPackageName() : label.toString();
    }

    /**
     * 获取版本名称，取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the package declares none. Mapping it to an empty string
            // keeps the result non-null on every path.
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机厂商
     */
    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    /**
     * 量取并记录屏幕尺寸
     */
    public static ScreenModel getScreenRatio(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics of the default display taken through the Activity's WindowManager. On devices
        // with system bars, this size can be smaller than the physical screen.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScreenModel model = new ScreenModel();
        model.width = metrics.widthPixels;
        model.height = metrics.heightPixels;
        // Stored before returning, so later getScreenModel calls reuse this measurement. The same
        // object is handed out, so a caller that edits its fields changes the stored value.
        screenModel = model;
        return model;
    }

    /**
     * 最近一次量取的屏幕尺寸，未量取过时取系统的显示尺寸
     */
    public static ScreenModel getScreenModel() {
        if (screenModel == null) {
            // Built fresh on each call and never stored, so only getScreenRatio fills the shared
            // value.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            ScreenModel model = new ScreenModel();
            model.width = metrics.widthPixels;
            model.height = metrics.heightPixels;
            return model;
        }
        return screenModel;
    }

    /**
     * 应用是否有界面处于前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches only the process whose name equals the package name, so a secondary process
            // named with a suffix such as ":remote" is not counted. Its importance must be exactly
            // IMPORTANCE_FOREGROUND, so a process that is merely visible does not qualify.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 栈顶的界面是否属于本应用
     */
    public static boolean isRunningTop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Asks for just the most recent task. On Android 5.0 and later this call is deprecated and
        // reports only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            // When no task or top activity is reported, the answer falls back to the
            // foreground-process test.
            return isAppOnForeground(context);
        }
        return context.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
    }

    /**
     * 本机的IPv4地址（非回环），取不到时返回空串
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Returns the first non-loopback IPv4 address in the order the interfaces are
            // enumerated, so with several active interfaces that order decides which address is
            // returned. IPv6 addresses are skipped.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during enumeration, such as a SocketException, gives the same empty
            // string as finding no address.
            return "";
        }
        return "";
    }
}
