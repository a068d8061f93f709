/*
 * Launches the document-scan screen for a result, but only after requesting storage-write,
 * audio-recording and camera permissions through RxPermissions. The short overload fills in type
 * 1, action 1 and an empty class name. When all three permissions are granted, the screen starts
 * with those extras and the caller's request code, so the result arrives in the calling activity's
 * onActivityResult. Otherwise a toast reports the failure and nothing starts.
 */
package net.torsania.crm.utils.intent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import net.torsania.crm.ui.activity.common.ScanPapersActivity;

public class ScanPapersIntent {

    public static void startScanPapers(Activity activity , int requestCode) {

        startScanPapers(activity,1,1,"",requestCode);
    }

    /**
     * 启动文档扫描Activity
     * @param activity
     * @param type
     * @param action
     * @param className
     * @param requestCode
     */
    public static void startScanPapers(Activity activity, int type, int action, String className,
                                       int requestCode) {
        // The launch happens inside the subscriber, once the permission dialog answers, so this
        // method returns before the scan screen starts.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(activity, ScanPapersActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("action", action);
                            intent.putExtra("className", className);
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            ToastUtil.releaseShow(activity, "权限获取失败");
                        }
                    }
                });
    }
}
