package net.torsania.crm.nim.action;

import android.app.Activity;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

/**
 * 会话中直接拍照（不经过相册选择）
 */
public class CustomPickImageHelper {

    /**
     * Takes one picture into option.outputPath. The result comes to the activity under
     * requestCode, carrying the file path for PickImageAction; multi-select and crop do not apply
     * to a single camera shot.
     */
    public static void pickByTakePicture(Activity activity, int requestCode, PickImageHelper.PickImageOption option) {
        PickImageActivity.start(activity, requestCode, option.outputPath);
    }
}
